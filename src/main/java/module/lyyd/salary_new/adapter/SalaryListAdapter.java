/*
 * Backs an expandable list of monthly pay records: each group is one Salary entry that shows its
 * year, month and three monthly totals. Its children are a header row at position 0 followed by up
 * to two detail rows, one for the entry's SchoolSalary and one for its Bonus, in that order,
 * present only when set. getChildrenCount and getChild lay out children the same way, and
 * getChildView relies on both to pick the layout and the data for each row. Tapping a detail row
 * collects that record's fields that are not "", "null" or "0" into labelled pairs and shows them
 * in a SalaryDialog. The adapter keeps the list passed to its constructor rather than copying it,
 * so later changes to that list appear on the next bind.
 */
package module.lyyd.salary_new.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.GeneralInfoBean;

import java.util.ArrayList;
import java.util.List;

import module.lyyd.salary_new.entity.Bonus;
import module.lyyd.salary_new.entity.Salary;
import module.lyyd.salary_new.entity.SchoolSalary;
import module.lyyd.salary_new.widget.SalaryDialog;

/**
 * 工资listView数据适配器
 */
public class SalaryListAdapter extends BaseExpandableListAdapter {
    LayoutInflater inflater;
    /**
     * Used for string resources and as the context of each SalaryDialog, so it must be a live
     * Activity while rows can still be clicked.
     */
    Activity activity;
    /**
     * Group i of the list is dataList.get(i); every group and child lookup indexes into it
     * directly, so positions must stay within its size.
     */
    private List<Salary> dataList; //数据来源
    private boolean mBusy = false; // 是否正忙

    /**
     * The inflater is made once here from the activity and reused for every group and child row.
     */
    public SalaryListAdapter(Activity activity, List<Salary> dataList) {
        super();
        this.activity = activity;
        this.dataList = dataList;
        inflater = LayoutInflater.from(activity);
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Position 0 is always the header row, so only positions above 0 map to real records.
        if(childPosition>0){
            // Position 1 is the school salary when one exists; when it is null, position 1 falls
            // through to the bonus. Example: with no salary and a bonus set, the children are
            // header and bonus, so position 1 returns the Bonus.
            if(childPosition==1&&dataList.get(groupPosition).getSalary()!=null){
                return dataList.get(groupPosition).getSalary();                                                 //返回一个SchoolSalary对象
            }
            else if (dataList.get(groupPosition).getBonus()!=null){
                // Reached for position 2 when both records exist, or for position 1 when only the
                // bonus exists.
                return dataList.get(groupPosition).getBonus();                                                  //返回一个Bonus对象
            }
            // Only reached for a position that matches neither record, which getChildrenCount does
            // not produce.
            return null;
        }
        // The string only marks the header slot; getChildView never reads it and inflates the
        // header layout from the position instead.
        return "child_head"; //仅占位
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Starts at 1 for the header row, so every group has at least one child even with neither
        // record set.
        int childrenCount=1;
        if(dataList.get(groupPosition).getSalary()!=null){
            childrenCount++;
        }
        if(dataList.get(groupPosition).getBonus()!=null){
            childrenCount++;
        }
        // Gives 1, 2 or 3: for example salary set and bonus null yields 2 (header plus school
        // salary).
        return childrenCount;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // currentGroup is fetched here, but the bodies below read fields through getChild and
        // dataList again.
        Salary currentGroup=dataList.get(groupPosition);

        if(childPosition==0){
            // The header is inflated fresh on every call; it gets no tag, which is how later
            // detail binds recognise it and avoid reusing it.
            convertView=inflater.inflate(R.layout.exlistview_child_head,null);
        }else {
            final ChildHolder holder;
            // A recycled view may be a header row, which has no tag; checking the tag stops such a
            // view from being cast to ChildHolder, and a new item view is inflated instead.
            if(convertView != null&&convertView.getTag()!=null){
                holder=(ChildHolder) convertView.getTag();
            } else{
                // The holder caches the five TextViews so later binds skip findViewById.
                convertView=inflater.inflate(R.layout.exlistview_child_item, null);
                holder=new ChildHolder();
                holder.typeTextView=(TextView) convertView.findViewById(R.id.type_tv);
                holder.shouldPayTextView=(TextView) convertView.findViewById(R.id.should_pay_tv);
                holder.deductMoneyTextView=(TextView) convertView.findViewById(R.id.deduct_money_tv);
                holder.netPayTextView=(TextView) convertView.findViewById(R.id.net_pay_tv);
                holder.statusTextView=(TextView) convertView.findViewById(R.id.status_tv);
                convertView.setTag(holder);
            }
            // The layout is chosen by the exact runtime class of the child object, so the branch
            // follows getChild's position mapping.
            if(getChild(groupPosition,childPosition).getClass().equals(SchoolSalary.class)){
                final SchoolSalary schoolSalary=(SchoolSalary)getChild(groupPosition,childPosition);
                // The type label, payable, deduction, net and status columns are filled from the
                // school salary's own fields.
                holder.typeTextView.setText(activity.getResources().getString(R.string.salary_school_salary));
                holder.shouldPayTextView.setText(schoolSalary.getYfgz());
                holder.deductMoneyTextView.setText(schoolSalary.getYkhj());
                holder.netPayTextView.setText(schoolSalary.getSfje());
                holder.statusTextView.setText(schoolSalary.getFfzt());
                // Status text equal to "未入账" is painted red; any other status is painted grey, so
                // a recycled row never keeps the red colour.
                if("未入账".equals(schoolSalary.getFfzt())){
                    holder.statusTextView.setTextColor(Color.rgb(250, 19, 19));
                }
                else{
                    holder.statusTextView.setTextColor(Color.rgb(132, 132, 132));
                }
                // The listener is set again on every bind, so a recycled row's click always refers
                // to the record just bound, not to the one it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each click builds a new list of label/value pairs in display order; the
                        // year-month row is always first and is added without the empty check.
                        List<GeneralInfoBean> gwgzBeans=new ArrayList<>();
                        GeneralInfoBean gwgzBean=new GeneralInfoBean();
                        gwgzBean.key="年月";
                        // Read from the group's Salary at click time through the captured
                        // groupPosition, so it reflects dataList as it is when tapped.
                        gwgzBean.value= Html.fromHtml(dataList.get(groupPosition).getGzny());
                        gwgzBeans.add(gwgzBean);
                        // Same filter for every field below: a value of "", the text "null" or "0"
                        // is left out of the dialog. Example: if the status is "0" the status row
                        // is skipped and the dialog goes straight to the next field.
                        if(!("").equals(schoolSalary.getFfzt()) && !"null".equals(schoolSalary.getFfzt())&& !"0".equals(schoolSalary.getFfzt())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "状态";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getFfzt());
                            gwgzBeans.add(gwgzBean);
                        }

                        // Earnings rows come first in a fixed order, followed further down by the
                        // payable total, then the deductions.
                        if(!("").equals(schoolSalary.getGwgz()) && !"null".equals(schoolSalary.getGwgz())&& !"0".equals(schoolSalary.getGwgz())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "岗位工资";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getGwgz());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getXjgz()) && !"null".equals(schoolSalary.getXjgz())&& !"0".equals(schoolSalary.getXjgz())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "薪级工资";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getXjgz());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getGwjt()) && !"null".equals(schoolSalary.getGwjt())&& !"0".equals(schoolSalary.getGwjt())){
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "岗位津贴";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getGwjt());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getWjt()) && !"null".equals(schoolSalary.getWjt())&& !"0".equals(schoolSalary.getWjt())){
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "物价贴";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getWjt());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getFj()) && !"null".equals(schoolSalary.getFj())&& !"0".equals(schoolSalary.getFj())){
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "附加";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getFj());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getBfgz()) && !"null".equals(schoolSalary.getBfgz())&& !"0".equals(schoolSalary.getBfgz())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "补发工资";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getBfgz());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getShbt()) && !"null".equals(schoolSalary.getShbt())&& !"0".equals(schoolSalary.getShbt())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "生活补贴";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getShbt());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getJtf()) && !"null".equals(schoolSalary.getJtf())&& !"0".equals(schoolSalary.getJtf())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "交通费";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getJtf());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getFt()) && !"null".equals(schoolSalary.getFt())&& !"0".equals(schoolSalary.getFt())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "房贴";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getFt());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getHmbt()) && !"null".equals(schoolSalary.getHmbt())&& !"0".equals(schoolSalary.getHmbt())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "回民补贴";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getHmbt());
                            gwgzBeans.add(gwgzBean);
                        }

                        // The payable total sits after the individual earnings rows and before the
                        // deductions.
                        if(!("").equals(schoolSalary.getYfgz()) && !"null".equals(schoolSalary.getYfgz())&& !"0".equals(schoolSalary.getYfgz())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "应发工资";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getYfgz());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getGjj()) && !"null".equals(schoolSalary.getGjj())&& !"0".equals(schoolSalary.getGjj())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "公积金";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getGjj());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getDkhk()) && !"null".equals(schoolSalary.getDkhk())&& !"0".equals(schoolSalary.getDkhk())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "代扣还款";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getDkhk());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getHf()) && !"null".equals(schoolSalary.getHf())&& !"0".equals(schoolSalary.getHf())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "会费";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getHf());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getYlj()) && !"null".equals(schoolSalary.getYlj())&& !"0".equals(schoolSalary.getYlj())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "养老金";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getYlj());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getFz()) && !"null".equals(schoolSalary.getFz())&& !"0".equals(schoolSalary.getFz())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "房租";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getFz());
                            gwgzBeans.add(gwgzBean);
                        }
                        if(!("").equals(schoolSalary.getSd()) && !"null".equals(schoolSalary.getSd())&& !"0".equals(schoolSalary.getSd())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "水电";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getSd());
                            gwgzBeans.add(gwgzBean);
                        }
                        if(!("").equals(schoolSalary.getSyjj()) && !"null".equals(schoolSalary.getSyjj())&& !"0".equals(schoolSalary.getSyjj())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "失业基金";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getSyjj());
                            gwgzBeans.add(gwgzBean);
                        }
                        if(!("").equals(schoolSalary.getKsy()) && !"null".equals(schoolSalary.getKsy())&& !"0".equals(schoolSalary.getKsy())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "扣税一";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getKsy());
                            gwgzBeans.add(gwgzBean);
                        }

                        if(!("").equals(schoolSalary.getKk()) && !"null".equals(schoolSalary.getKk())&& !"0".equals(schoolSalary.getKk())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "扣款";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getKk());
                            gwgzBeans.add(gwgzBean);
                        }
                        // The total deduction follows the individual deduction rows.
                        if(!("").equals(schoolSalary.getYkhj()) && !"null".equals(schoolSalary.getYkhj())&& !"0".equals(schoolSalary.getYkhj())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "应扣合计";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getYkhj());
                            gwgzBeans.add(gwgzBean);
                        }

                        // The net amount is the last row, so the dialog ends on the figure shown
                        // in the net column of the row.
                        if(!("").equals(schoolSalary.getSfje()) && !"null".equals(schoolSalary.getSfje())&& !"0".equals(schoolSalary.getSfje())) {
                            gwgzBean = new GeneralInfoBean();
                            gwgzBean.key = "实发金额";
                            gwgzBean.value = Html.fromHtml(schoolSalary.getSfje());
                            gwgzBeans.add(gwgzBean);
                        }

                        // The dialog gets the finished list with the dialog style; a new dialog is
                        // created on each click.
                        SalaryDialog salaryDialog = new SalaryDialog(activity, R.style.dialog,
                                gwgzBeans);
                        salaryDialog.show();
                    }

                });

            }else if(getChild(groupPosition,childPosition).getClass().equals(Bonus.class)){
                // The bonus row fills the same columns from its own fields: month payable total,
                // deduction, month-end net amount and status.
                final Bonus bonus=(Bonus)getChild(groupPosition,childPosition);
                holder.typeTextView.setText(activity.getResources().getString(R.string.salary_bonus));
                holder.shouldPayTextView.setText(bonus.getYyfhj());
                holder.deductMoneyTextView.setText(bonus.getKk());
                holder.netPayTextView.setText(bonus.getYzsfje());
                holder.statusTextView.setText(bonus.getFfzt());
                // A recycled row may still be red from a "未入账" school salary.
                holder.statusTextView.setTextColor(Color.rgb(132, 132, 132));

                // Like the school salary branch, the listener is rebound on every bind so it
                // captures the current bonus object and group.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built the same way as the school salary list: year-month first and
                        // unfiltered, then each bonus field that passes the "", "null" and "0"
                        // filter.
                        List<GeneralInfoBean> bonusBeans=new ArrayList<>();
                        GeneralInfoBean bonusBean=new GeneralInfoBean();
                        bonusBean.key="年月";
                        bonusBean.value=Html.fromHtml(dataList.get(groupPosition).getGzny());
                        bonusBeans.add(bonusBean);
                        if(!("").equals(bonus.getFfzt())&&!"null".equals(bonus.getFfzt())&&!"0".equals(bonus.getFfzt())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "状态";
                            // The bean is added to the list before its value is set; this still
                            // shows the value because the list holds the same object that is
                            // updated on the next line.
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml( bonus.getFfzt());
                        }
                        if(!("").equals(bonus.getJzb())&&!"null".equals(bonus.getJzb())&&!"0".equals(bonus.getJzb())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "加值班";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getJzb());
                        }
                        if(!("").equals(bonus.getKsf())&&!"null".equals(bonus.getKsf())&&!"0".equals(bonus.getKsf())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "课时费";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getKsf());
                        }
                        if(!("").equals(bonus.getJkf())&&!"null".equals(bonus.getJkf())&&!"0".equals(bonus.getJkf())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "监考费";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getJkf());
                        }
                        if(!("").equals(bonus.getXnjt())&&!"null".equals(bonus.getXnjt())&&!"0".equals(bonus.getXnjt())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "校内津贴";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getXnjt());
                        }
                        if(!("").equals(bonus.getGzbt())&&!"null".equals(bonus.getGzbt())&&!"0".equals(bonus.getGzbt())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "工作补贴";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getGzbt());
                        }
                        if(!("").equals(bonus.getBzr())&&!"null".equals(bonus.getBzr())&&!"0".equals(bonus.getBzr())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "班主任";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getBzr());
                        }
                        if(!("").equals(bonus.getTxf())&&!"null".equals(bonus.getTxf())&&!"0".equals(bonus.getTxf())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "通讯费";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getTxf());
                        }
                        if(!("").equals(bonus.getQty())&&!"null".equals(bonus.getQty())&&!"0".equals(bonus.getQty())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "其他一";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getQty());
                        }
                        if(!("").equals(bonus.getQte())&&!"null".equals(bonus.getQte())&&!"0".equals(bonus.getQte())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "其他二";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getQte());
                        }
                        // The month payable total comes after the individual bonus items, and the
                        // tax, deduction and net rows follow it.
                        if(!("").equals(bonus.getYyfhj())&&!"null".equals(bonus.getYyfhj())&&!"0".equals(bonus.getYyfhj())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "月应发合计";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getYyfhj());
                        }
                        if(!("").equals(bonus.getYffybjsx())&&!"null".equals(bonus.getYffybjsx())&&!"0".equals(bonus.getYffybjsx())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "已发放应补计税项";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getYffybjsx());
                        }
                        if(!("").equals(bonus.getYsee())&&!"null".equals(bonus.getYsee())&&!"0".equals(bonus.getYsee())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "应税额二";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getYsee());
                        }
                        if(!("").equals(bonus.getKse())&&!"null".equals(bonus.getKse())&&!"0".equals(bonus.getKse())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "扣税二";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getKse());
                        }
                        if(!("").equals(bonus.getKk())&&!"null".equals(bonus.getKk())&&!"0".equals(bonus.getKk())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "扣款";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getKk());
                        }
                        // The month-end net amount closes the list, matching the net column of the
                        // row.
                        if(!("").equals(bonus.getYzsfje())&&!"null".equals(bonus.getYzsfje())&&!"0".equals(bonus.getYzsfje())) {
                            bonusBean = new GeneralInfoBean();
                            bonusBean.key = "月终实发额";
                            bonusBeans.add(bonusBean);
                            bonusBean.value = Html.fromHtml(bonus.getYzsfje());
                        }

                        // A separate dialog instance is created and shown for each bonus click,
                        // built from the finished bonus list.
                        SalaryDialog bonusDialog = new SalaryDialog(activity, R.style.dialog,
                                bonusBeans);
                        bonusDialog.show();
                    }
                });
            }
        }
        // For the header position this is the freshly inflated header; for a detail position it is
        // the holder-backed item view.
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the Salary for the group itself; the group totals and the year-month are read
        // from it.
        return dataList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // One group per list entry; an empty list gives an empty view.
        return dataList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Like child ids, group ids are positions and not tied to the data.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder;
        View currentRow;
        // Group rows are never headers, so any recycled group view is assumed to carry a
        // GroupHolder tag set here.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.exlistview_group_item, null);
            holder = new GroupHolder();
            holder.yearTextView = (TextView) convertView.findViewById(R.id.year_tv);
            holder.MonthTextView = (TextView) convertView.findViewById(R.id.month_tv);
            holder.totalShouldPayTextView = (TextView) convertView.findViewById(R.id.total_should_pay_tv);
            holder.totalDeductMoneyTextView = (TextView) convertView.findViewById(R.id.total_deduct_money_tv);
            holder.totalNetMoneyTextView = (TextView) convertView.findViewById(R.id.total_net_money_tv);
            holder.arrowImageView = (ImageView) convertView.findViewById(R.id.indicator);
            convertView.setTag(holder);
            currentRow = convertView;
        } else {
            holder = (GroupHolder) convertView.getTag();
            currentRow = convertView;
        }

        Salary currentSalary = dataList.get(groupPosition);
        // The year-month text is split on "-": a value "A-B" fills year with "A" and month with
        // "B"; a value without a hyphen gives one part, so the month is left blank.
        String[] salaryYearMonth = dataList.get(groupPosition).getGzny().split("-");
        // The length checks keep a value with fewer parts from indexing past the array.
        holder.yearTextView.setText(salaryYearMonth.length>=1?salaryYearMonth[0]:"");
        holder.MonthTextView.setText(salaryYearMonth.length>=2?salaryYearMonth[1]:"");
        // The three group totals come straight from the Salary, separate from the per-record
        // figures in the children.
        holder.totalShouldPayTextView.setText(currentSalary.getZyyfhj());
        holder.totalDeductMoneyTextView.setText(currentSalary.getZykkhj());
        holder.totalNetMoneyTextView.setText(currentSalary.getZysfhj());
        // The arrow icon follows the group's child count and expanded state, using a separate icon
        // for each case.
        if(getChildrenCount(groupPosition)<=0){
            holder.arrowImageView.setImageResource(R.drawable.small_right_icon);
        }
        else {
            // The up icon marks an expanded group and the down icon a collapsed one; the value is
            // set on every bind so recycled rows don't keep the old arrow.
            if(isExpanded){//展开
                holder.arrowImageView.setImageResource(R.drawable.small_up_icon);
            } else{//收起
                holder.arrowImageView.setImageResource(R.drawable.small_down_icon);
            }
        }

        return currentRow;
    }

    @Override
    public boolean hasStableIds() {
        // False because group and child ids are positions, which change when dataList changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, the header included, reports as selectable.
        return true;
    }

    /**
     * Caches the group row's views; it is stored as the row's tag and fetched again when the row
     * is recycled.
     */
    private class GroupHolder{
        TextView yearTextView; //年
        TextView MonthTextView; //月
        TextView totalShouldPayTextView; //本月应发
        TextView totalDeductMoneyTextView; //本月扣款
        TextView totalNetMoneyTextView; //本月实发额
        ImageView arrowImageView;
    }

    /**
     * Used only for detail rows; header rows have no holder, and the missing tag is what keeps
     * them from being reused as detail rows.
     */
    private class ChildHolder {
        TextView typeTextView; //类型
        TextView shouldPayTextView; //应发
        TextView deductMoneyTextView; //扣款
        TextView netPayTextView; //实发
        TextView statusTextView; //状态
    }
}
