/*
 * Caches a list row and its child views for adapters. get() either inflates a new row and stores
 * the holder in that view's tag, or reads the holder back from a recycled view's tag. getView(id)
 * looks each child up once and serves later calls from a SparseArray keyed by view id. Callers
 * therefore obtain the holder through get() first and read children from it after.
 */
package pelravex.com.huanzhe.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// 根据具体的布局和业务逻辑来编写 ViewHolder
    public class BaseViewHolder {
        private SparseArray<View> views;//SparseArray比HashMap更省内存，在某些条件下性能更好，
        // 只是因为它避免了对key的自动装箱，并且避免了装箱后的解箱
        private View convertView;

        private BaseViewHolder(LayoutInflater inflater, ViewGroup parent,
                               int layoutRes, int position) {
            views = new SparseArray<View>();
            convertView = inflater.inflate(layoutRes, null);
            // Keeping the holder in the tag lets get() recover it with a cast; a recycled view
            // whose tag is not a BaseViewHolder fails that cast.
            convertView.setTag(this);
        }
/********
 用于在getView(int position, View convertView, ViewGroup parent)时获得ViewHolder，
 若convertView为空，则表示第一次显示该条目，需要创建一个ViewHolder
 *********/
        public static BaseViewHolder get(LayoutInflater inflater,
                                         View convertView, ViewGroup parent, int layoutRes, int position) {

            if (convertView == null) {
                return new BaseViewHolder(inflater, parent, layoutRes, position);
            } else {
                return (BaseViewHolder) convertView.getTag();
            }
        }
/*******
 *
 * 通过viewId获取控件不需要每次都findViewById()
 * *********/
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            // A missing cache entry triggers findViewById; if that also returns null, null is
            // stored and the search runs again on the next call.
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked cast: a wrong T shows up as ClassCastException where the caller assigns
            // the result.
            return (T) view;
        }

        public View getConvertView() {
            return convertView;
        }

    }
