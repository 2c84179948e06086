/*
 * Supplies a ListView with one text row per string in the array it is given, reusing recycled row
 * views. Each row's TextView is cached in a ViewHolder kept in the view's tag, so a reused row
 * skips the view lookup.
 */
package pelravex.com.huanzhe.util.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

public class UploadAppMsgAsapter extends BaseAdapter{

	private Context context;
	private String[] resultmessage;
	public LayoutInflater layoutInflater;
	public int selectPostion = -1;

    public UploadAppMsgAsapter(Context context,String[] resultmessage) {
		this.context = context;
		this.resultmessage = resultmessage;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The row count follows the array length, and getView indexes the same array.
		return resultmessage.length;
	}

	@Override
	public Object getItem(int position) {
		return resultmessage[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        // A fresh row is inflated and its TextView cached in a holder on the tag; recycled rows
        // read the holder back.
        if (convertView == null) {
        	viewHolder = new ViewHolder();
        	convertView = layoutInflater.inflate(R.layout.upload_dialog_item, null);
        	viewHolder.grid_item = (TextView) convertView.findViewById(R.id.upload_item);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }

        // Text is set on every call because a recycled view still carries the previous row's text.
        viewHolder.grid_item.setText(resultmessage[position]);
		return convertView;
	}
	class ViewHolder {
		TextView grid_item;
	}


}
