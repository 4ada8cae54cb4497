package common.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheel view的adapter接口
 *
 */
public interface WheelViewAdapter {
	
    /**
     * 获取指定位置上显示的view
     * @param index the item index
     * @param cachedView the old view which can be recycled
     * @param parent the parent view
     * @return the item view
     */
    public View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取显示数据的长度      
     * @return 显示数据的长度
     */
    public int getItemsCount();
    
    /**
     * 获取当item为空时显示的view
     * @param cachedView 回收的view
     * @param parent 
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 注册一个显示数据改变的监听
     * @param observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注消显示数据改变的监听
     * @param observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
