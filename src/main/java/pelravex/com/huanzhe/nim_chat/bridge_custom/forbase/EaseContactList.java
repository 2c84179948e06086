/*
 * A list of contacts grouped under letter headers, with the sidebar bound to the list view. The
 * caller hands its list to init. refresh then rebuilds the shown subset from that list using the
 * current filter text. The adapter's notifyDataSetChanged recomputes the sections from the shown
 * order before the list redraws. Sections are runs of equal initialLetter in list order, so the
 * caller's order decides the grouping.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.forbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts, sorted by their initial letter, under a header of that letter, with the letter bar
 * (EaseSidebar) at the side; filter keeps the contacts whose name holds the text typed.
 */
public class EaseContactList extends RelativeLayout {
    private ListView listView;
    private List<MyUserInfo> contacts;
    /**
     * The contacts that pass the filter, kept in the caller's order; the adapter reads only this
     * list.
     */
    private final List<MyUserInfo> shown = new ArrayList<>();
    private final ContactAdapter adapter = new ContactAdapter();
    /**
     * Empty text means no filter, so every contact is shown.
     */
    private CharSequence filterText = "";

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_contact_list, this);
        listView = (ListView) findViewById(R.id.list);
        ((EaseSidebar) findViewById(R.id.sidebar)).setListView(listView);
    }

    /** The list is the caller's: refresh shows it again after the caller has refilled it. */
    public void init(List<MyUserInfo> contacts) {
        this.contacts = contacts;
        // init must run before refresh or filter, because refresh iterates over contacts.
        listView.setAdapter(adapter);
        refresh();
    }

    public void refresh() {
        shown.clear();
        for (MyUserInfo user : contacts) {
            // The filter tests the name, and uses the id only when the name is null. A contact
            // whose name and id are both null is kept only while no filter is set.
            String name = user.name == null ? user.id : user.name;
            // contains is case-sensitive: "Li" matches "Lily" but not "lily".
            if (filterText.length() == 0 || (name != null && name.contains(filterText))) {
                shown.add(user);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void filter(CharSequence text) {
        // A null text resets the filter to empty.
        filterText = text == null ? "" : text;
        refresh();
    }

    public ListView getListView() {
        return listView;
    }

    private class ContactAdapter extends BaseAdapter implements SectionIndexer {
        private String[] sections = new String[0];
        private final List<Integer> sectionPositions = new ArrayList<>();

        @Override
        public void notifyDataSetChanged() {
            // Sections are runs of equal letters. For example, shown letters A, A, B, A give the
            // sections [A, B, A] starting at positions [0, 2, 3].
            List<String> letters = new ArrayList<>();
            sectionPositions.clear();
            for (int i = 0; i < shown.size(); i++) {
                String letter = shown.get(i).initialLetter;
                if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                    letters.add(letter);
                    sectionPositions.add(i);
                }
            }
            sections = letters.toArray(new String[0]);
            // The sections must be rebuilt before the list is notified, because the list then
            // calls getSections and getView.
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_contact, parent, false);
            }
            MyUserInfo user = shown.get(position);
            TextView header = (TextView) view.findViewById(R.id.header);
            // With starts [0, 2, 3], position 1 falls in section 0, which starts at 0, so its
            // header is hidden.
            int section = getSectionForPosition(position);
            // the letter shows above the first contact of each letter
            header.setVisibility(sectionPositions.get(section) == position ? View.VISIBLE : View.GONE);
            header.setText(user.initialLetter);
            ((TextView) view.findViewById(R.id.name)).setText(user.name == null || user.name.isEmpty() ? user.id : user.name);
            // The avatar is loaded into this row's view through the shared user info cache.
            MyUserInfoCache.getInstance().setUserAvatarTemp(getContext(), user.avatar, (ImageView) view.findViewById(R.id.avatar));
            return view;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int section) {
            // A section index outside the computed runs throws from the list lookup.
            return sectionPositions.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            int section = 0;
            // This is a linear walk that returns 0 when there are no sections. For example,
            // position 2 with starts [0, 2, 3] stops at section 1.
            while (section + 1 < sectionPositions.size() && sectionPositions.get(section + 1) <= position) {
                section++;
            }
            return section;
        }
    }
}
