/*
 * Adds multi-layout support to the library's draggable adapter: subclasses map each item type to a
 * layout with addItemType, getDefItemViewType reads the type from each item, and
 * onCreateDefViewHolder inflates the registered layout. Every type that appears in the data has to
 * be registered before its first view holder is created.
 */
package pelravex.com.huanzhe.modulehomemenu;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class MixQuickAdapter<T extends MultiItemEntity>
 extends BaseItemDraggableAdapter<T>{
        /**
         * view type used for items that are not a MultiItemEntity
         */
        private static final int DEFAULT_VIEW_TYPE = -0xff;


        private SparseArray<Integer> layouts;


        public MixQuickAdapter(List<T> data) {
            super(data);
        }


        @Override
        protected int getDefItemViewType(int position) {
            Object item = mData.get(position);
            if (item instanceof MultiItemEntity) {
                return ((MultiItemEntity) item).getItemType();
            }
            return DEFAULT_VIEW_TYPE;
        }


        /**
         * set layout resources for default layout
         */
        protected void setDefaultViewTypeLayout(@LayoutRes int layoutResId) {
            addItemType(DEFAULT_VIEW_TYPE, layoutResId);
        }


        /**
         * create the view holder with the layout registered for viewType
         */
        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, getLayoutId(viewType));
        }


        /**
         * An unregistered viewType makes get return null, which throws when unboxed to int, and
         * before any addItemType call layouts itself is null.
         */
        private int getLayoutId(int viewType) {
            return layouts.get(viewType);
        }


        /**
         * 将 itemType 绑定到特定的 layout 文件
         */
        protected void addItemType(int itemType, @LayoutRes int layoutResId) {
            // Created on first registration, so subclasses can register from their constructor
            // after super(data); registering an itemType again replaces its earlier layout.
            if (layouts == null) {
                layouts = new SparseArray<>();
            }
            layouts.put(itemType, layoutResId);
        }


}
