/*
 * Turns a list of office documents into list rows that show the title, the document number and a
 * shortened publish time, and opens a detail screen when a row is tapped. getView reuses recycled
 * rows through a ViewHolder stored as the row's tag, so the three TextViews are looked up only
 * when a row is first inflated. The tapped document's serial number (xlh) and the user name given
 * to the constructor go to the detail screen as intent extras.
 */
package module.lyoayd.filePass.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.StatisticAnalysisUtil;

import java.util.List;

import module.lyoayd.filePass.OfficeDocumentDetailVC;
import module.lyoayd.filePass.entity.OfficeDocument;

/**
 * @ClassName: OfficeDocumentListAdapter.java
 * @Description: 文档列表适配器
 */
public class OfficeDocumentListAdapter extends BaseAdapter {
    Activity context;
    private List<OfficeDocument> dataList;
    LayoutInflater inflater;
    private String userName;

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged. The
     * Activity is needed to start the detail screen and set its transition.
     */
    public OfficeDocumentListAdapter(Activity context, List<OfficeDocument> data, String userName) {
        this.context = context;
        this.dataList = data;
        this.inflater = LayoutInflater.from(context);
        this.userName = userName;
    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, which the InflateParams suppression covers. The
            // holder is attached as a tag so later recycles skip findViewById.
            convertView = this.inflater.inflate(R.layout.oa_document_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.newsTitle);
            holder.des = (TextView) convertView.findViewById(R.id.newsDes);
            holder.time = (TextView) convertView.findViewById(R.id.newsTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OfficeDocument news = this.dataList.get(position);

        holder.title.setText(news.getBt() == null ? "":news.getBt());
        holder.des.setText(news.getFwzh());
        // Keeps at most the first 10 characters of the publish time. A 19-character value is cut
        // to its first 10; a shorter one is shown whole.
        String date = news.getFbsj().length() > 10 ? news.getFbsj().substring(0, 10) : news.getFbsj();
        holder.time.setText(date);

        // The listener is replaced on every bind, so a recycled row opens the document now at this
        // position and not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StatisticAnalysisUtil.countKeyEvent(context, "lyoa_receiveDocument_list_click_detail");

                Intent myIntent = new Intent(OfficeDocumentListAdapter.this.context, OfficeDocumentDetailVC.class);
                myIntent.putExtra("xlh", news.getXlh());
                myIntent.putExtra("userName", userName);
                OfficeDocumentListAdapter.this.context.startActivity(myIntent);
                OfficeDocumentListAdapter.this.context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView des;
        public TextView time;
        public TextView title;
    }
}
