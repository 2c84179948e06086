/*
 * Holds the entries of a multi-type grid menu and builds the menu catalogues into one shared
 * static list. getData, getJCData and getPGData each clear the shared list and the id map, fill
 * the list with section headers and launchable items, and then index every item whose menu_id is
 * not -1 in maps. Two static sentinels, a divider and a placeholder, are found, inserted and
 * removed by object identity. The helpers only see a sentinel after getData (for the divider) or
 * addEmpty has put it into the current list. getDefault builds a separate starter list and does
 * not touch the shared state.
 */
package pelravex.com.huanzhe.modulehomemenu;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelravex.com.huanzhe.module_stroke_aidmap.FastOneActivity;
import pelravex.com.huanzhe.moduleasthma.SleepTest;
import pelravex.com.huanzhe.modulehome.TestStep1ActivityMy;
import pelravex.com.huanzhe.modulehome.WalkActivityMy;
import pelravex.com.huanzhe.modulepinggu.BmiActivity;
import pelravex.com.huanzhe.modulepinggu.CardioChek.CardioChekActivity;
import pelravex.com.huanzhe.modulepinggu.HeartTestEntry;
import pelravex.com.huanzhe.modulepinggu.beneCheck.BeneCheckActivity;
import pelravex.com.huanzhe.modulepinggu.duocan.EntryDuocan;
import pelravex.com.huanzhe.modulepinggu.ebelter.EbelterActivity;
import pelravex.com.huanzhe.modulepinggu.feigongneng.EntryFeigongneng;
import pelravex.com.huanzhe.modulepinggu.shenghua.EntryShenghua;
import pelravex.com.huanzhe.modulepinggu.tiwen.TiwenHandInput;
import pelravex.com.huanzhe.modulepinggu.xuetang.EntryXuetang;
import pelravex.com.huanzhe.modulepinggu.xueya.EntryXueya;
import pelravex.com.huanzhe.modulepinggu.xueyang.EntryXueyang;
import pelravex.com.huanzhe.modulexiaochuan.EntryXiaochuan;
import pelravex.com.huanzhe.moudlecopd.EntryCopd;
import pelravex.com.huanzhe.moudledoctor.Askpage;

public class MyMultipleItem implements MultiItemEntity,Cloneable {

    /**
     * getItemType returns one of these values, and the adapter uses it to choose a row layout. The
     * builders in this class never assign TYPE_CHOSED.
     */
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_CHOSED = 2;
    public static final int TYPE_ONLY_SHOW = 3;
    public static final int TYPE_EMPTY=4;
    public static final int TYPE_BIG_DIV=5;
    /**
     * Headers, the divider and the placeholder use a span of 3, and catalogue entries use 1. The
     * builders pass these widths as the literals 3 and 1, not as these constants.
     */
    public static final int SPAN_SIZE_SECTION=3;
    public static final int SPAN_SIZE_ITEM=1;

    /**
     * All fields except name and menu_id are transient, so any serialization that honours the
     * modifier keeps only those two. The page, icon and row type then have to be looked up again
     * from a fresh catalogue, for example through maps.
     */
    public transient int itemType;
    public transient int spanSize;
    public String name;

    public int menu_id;

    /**
     * toggle flips checked. Nothing in this class assigns bg or hub.
     */
    public transient boolean checked=false;
    public transient RelativeLayout bg;
    public transient ImageView hub;


    public transient Class toPage;
    public transient int icon;

    /**
     * Maps a menu_id to its item and is rebuilt by each builder. It holds the same objects as
     * list, so a change to checked made through one is visible through the other.
     */
    public static Map<Integer,MyMultipleItem> maps=new HashMap<>();

    /**
     * Shallow copy through Object.clone. The copy shares name, toPage and the bg/hub view
     * references with the original, while primitive fields such as checked are copied, so toggling
     * the copy leaves the original unchanged. The class implements Cloneable, so the catch branch
     * that would return null is not reached.
     */
    @Override
    public MyMultipleItem clone() {
        MyMultipleItem mi = null;
        try{
            mi = (MyMultipleItem)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mi;
    }


    /**
     * Used for headers and sentinels, so toPage stays null and icon stays 0.
     */
    public MyMultipleItem(int menu_id, int itemType, String name, int spanSize) {
        this.itemType = itemType;
        this.name = name;
        this.spanSize = spanSize;
        this.menu_id = menu_id;
    }

    public MyMultipleItem(int menu_id, int itemType, String name, int spanSize, Class toPage, int icon) {
        this.itemType = itemType;
        this.name = name;
        this.spanSize = spanSize;
        this.menu_id = menu_id;
        this.toPage = toPage;
        this.icon = icon;
    }


    /**
     * The sentinels carry menu_id -1, so they are never put in maps. equals is not overridden, so
     * indexOf, remove and contains match only these exact instances, never an item with equal
     * fields.
     */
    private  static MyMultipleItem first=new MyMultipleItem(-1, TYPE_BIG_DIV, "DIV", SPAN_SIZE_SECTION);

    private  static MyMultipleItem empty=new MyMultipleItem(-1,TYPE_EMPTY, "KONG", SPAN_SIZE_SECTION);

    /**
     * The builders return this same object, so a caller that keeps the returned reference also
     * sees later clears and sentinel insertions.
     */
    public static List<MyMultipleItem> list=new ArrayList<>();

    public void toggle(){
        if(checked){
            checked=false;
        }else{
            checked=true;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns -1 when the sentinel is absent. For example, getFirstIndex returns -1 after
     * getJCData or getPGData, because neither adds the divider.
     */
    public static int getEmptyIndex(){
        return list.indexOf(empty);
    }

    public static int getFirstIndex(){
        return list.indexOf(first);
    }

    /**
     * ArrayList.remove(Object) drops only the first occurrence.
     */
    public static void removeEmpty(){
        list.remove(empty);
    }

    /**
     * Inserts at index 1, right after the first header. After getData this places it before the
     * divider, so getFirstIndex moves from 1 to 2. On an empty list, ArrayList throws
     * IndexOutOfBoundsException. Calling this twice inserts the sentinel twice, and two
     * removeEmpty calls are then needed to clear it.
     */
    public static void addEmpty(){
        list.add(1,empty);
    }

    public static boolean hasEmpty(){

        return list.contains(empty);
    }

   /**
    * No code in this class reads this key.
    */
   public static final String KEY_MENU_JSON="iou7713";

    /**
     * searchType 1 or 2 gives ids 2, 11 and 6, and any other value, including 0 or a negative,
     * gives 20, 1 and 17. The local list shadows the static one, so list and maps are left as they
     * were. Each entry is a new object, so it is not equal to the item in maps with the same
     * menu_id, and only the id ties the two together.
     */
    public static List<MyMultipleItem> getDefault(int searchType) {
        List<MyMultipleItem> list=new ArrayList<>();
        if(searchType==1||searchType==2) {
            list.add(new MyMultipleItem( 2,TYPE_ONLY_SHOW, "血氧测量", 1,EntryXueyang.class, R.mipmap.icon_home2));
            list.add(new MyMultipleItem( 11,TYPE_ONLY_SHOW, "慢阻肺问卷调查", 1, EntryCopd.class, R.mipmap.icon_home15));
            list.add(new MyMultipleItem( 6,TYPE_ONLY_SHOW, "慢阻肺综合评估", 1, TestStep1ActivityMy.class, R.mipmap.icon_home6));
        }else{
            list.add(new MyMultipleItem(20, TYPE_ONLY_SHOW, "血压-倍泰", 1, EbelterActivity.class, R.mipmap.icon_home20));
            list.add(new MyMultipleItem( 1,TYPE_ONLY_SHOW, "血糖测量", 1, EntryXuetang.class, R.mipmap.icon_home3));
            list.add(new MyMultipleItem(17,TYPE_ONLY_SHOW, "生化-百捷", 1, BeneCheckActivity.class, R.mipmap.icon_bj19));
        }
        return list;
    }


    /**
     * Full menu: the home section (its chosen items go between its header and the divider), the
     * divider, then a monitoring and an assessment section. Because it clears the shared list and
     * maps, it discards any earlier contents, including an inserted placeholder.
     */
    public static List<MyMultipleItem> getData() {
        list.clear();
        maps.clear();
        // The home header is at index 0 and the divider at index 1, so items inserted at index 1
        // end up between them.
        list.add(new MyMultipleItem(-1, TYPE_SECTION, "首页应用", 3));
        list.add(first);
        list.add(new MyMultipleItem(-1, TYPE_SECTION, "健康监测", 3));
        list.add(new MyMultipleItem(0, TYPE_ONLY_SHOW, "血压-脉搏波", 1, EntryXueya.class, R.mipmap.icon_home1));
        list.add(new MyMultipleItem(20, TYPE_ONLY_SHOW, "血压-倍泰", 1, EbelterActivity.class, R.mipmap.icon_home20));
        list.add(new MyMultipleItem( 1,TYPE_ONLY_SHOW, "血糖测量", 1, EntryXuetang.class, R.mipmap.icon_home3));
        list.add(new MyMultipleItem( 2,TYPE_ONLY_SHOW, "血氧测量", 1, EntryXueyang.class, R.mipmap.icon_home2));
        list.add(new MyMultipleItem( 3,TYPE_ONLY_SHOW, "生化BU-34", 1, EntryShenghua.class, R.mipmap.icon_home4));
        list.add(new MyMultipleItem( 12,TYPE_ONLY_SHOW, "多参仪测量", 1,EntryDuocan.class, R.mipmap.icon_home16));
        list.add(new MyMultipleItem( 15,TYPE_ONLY_SHOW, "体温", 1, TiwenHandInput.class, R.mipmap.icon_tempera));
        list.add(new MyMultipleItem(16,TYPE_ONLY_SHOW, "肺功能仪", 1, EntryFeigongneng.class, R.mipmap.icon_lungf));
        list.add(new MyMultipleItem(17,TYPE_ONLY_SHOW, "生化-百捷", 1, BeneCheckActivity.class, R.mipmap.icon_bj19));
        list.add(new MyMultipleItem(18,TYPE_ONLY_SHOW, "生化-卡迪克", 1, CardioChekActivity.class, R.mipmap.icon_home19));

        list.add(new MyMultipleItem(-1, TYPE_SECTION, "健康评估", 3));


        list.add(new MyMultipleItem( 4,TYPE_ONLY_SHOW, "BMI身体指标", 1,  BmiActivity.class, R.mipmap.icon_home12));
        list.add(new MyMultipleItem( 6,TYPE_ONLY_SHOW, "慢阻肺综合评估", 1, TestStep1ActivityMy.class, R.mipmap.icon_home6));
        list.add(new MyMultipleItem( 11,TYPE_ONLY_SHOW, "慢阻肺问卷调查", 1, EntryCopd.class, R.mipmap.icon_home15));

        list.add(new MyMultipleItem( 7,TYPE_ONLY_SHOW, "哮喘问卷调查", 1, EntryXiaochuan.class, R.mipmap.icon_home9));
        list.add(new MyMultipleItem( 8,TYPE_ONLY_SHOW, "Epworth嗜睡量表", 1, SleepTest.class, R.mipmap.icon_home8));


        list.add(new MyMultipleItem( 10,TYPE_ONLY_SHOW, "6分钟步行测试", 1, WalkActivityMy.class, R.mipmap.icon_home11));

        list.add(new MyMultipleItem( 5,TYPE_ONLY_SHOW, "心脏年龄自测", 1, HeartTestEntry.class, R.mipmap.icon_home10));




        // Headers and the divider carry -1 and are skipped, which leaves 17 entries. The ids here
        // are distinct; if one were repeated, put would keep the later item.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).menu_id!=-1){
                maps.put(list.get(i).menu_id, list.get(i));

            }
        }
        return list;
    }

    /**
     * Builds only the monitoring section, with the same 10 entries in the same order as in getData
     * and no divider.
     */
    public static List<MyMultipleItem> getJCData() {
        list.clear();
        maps.clear();
        list.add(new MyMultipleItem(-1, TYPE_SECTION, "健康监测", 3));
        list.add(new MyMultipleItem(0, TYPE_ONLY_SHOW, "血压-脉搏波", 1, EntryXueya.class, R.mipmap.icon_home1));
        list.add(new MyMultipleItem(20, TYPE_ONLY_SHOW, "血压-倍泰", 1, EbelterActivity.class, R.mipmap.icon_home20));
        list.add(new MyMultipleItem( 1,TYPE_ONLY_SHOW, "血糖测量", 1, EntryXuetang.class, R.mipmap.icon_home3));
        list.add(new MyMultipleItem( 2,TYPE_ONLY_SHOW, "血氧测量", 1, EntryXueyang.class, R.mipmap.icon_home2));
        list.add(new MyMultipleItem( 3,TYPE_ONLY_SHOW, "生化BU-34", 1, EntryShenghua.class, R.mipmap.icon_home4));
        list.add(new MyMultipleItem( 12,TYPE_ONLY_SHOW, "多参仪测量", 1,EntryDuocan.class, R.mipmap.icon_home16));
        list.add(new MyMultipleItem( 15,TYPE_ONLY_SHOW, "体温", 1, TiwenHandInput.class, R.mipmap.icon_tempera));
        list.add(new MyMultipleItem(16,TYPE_ONLY_SHOW, "肺功能仪", 1, EntryFeigongneng.class, R.mipmap.icon_lungf));
        list.add(new MyMultipleItem(17,TYPE_ONLY_SHOW, "生化-百捷", 1, BeneCheckActivity.class, R.mipmap.icon_bj19));
        list.add(new MyMultipleItem(18,TYPE_ONLY_SHOW, "生化-卡迪克", 1, CardioChekActivity.class, R.mipmap.icon_home19));

        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).menu_id!=-1){
                maps.put(list.get(i).menu_id, list.get(i));

            }
        }

        return list;
    }

    /**
     * Builds only the assessment section. Compared with getData it leaves out id 11 and adds 13,
     * 14 and 21, and ids 13 and 14 both open Askpage.
     */
    public static List<MyMultipleItem> getPGData() {
        list.clear();
        maps.clear();

        list.add(new MyMultipleItem(-1, TYPE_SECTION, "健康评估", 3));

        list.add(new MyMultipleItem( 4,TYPE_ONLY_SHOW, "BMI身体指标", 1,  BmiActivity.class, R.mipmap.icon_home12));
        list.add(new MyMultipleItem( 6,TYPE_ONLY_SHOW, "慢阻肺综合评估", 1,TestStep1ActivityMy.class, R.mipmap.icon_home6));
        list.add(new MyMultipleItem( 7,TYPE_ONLY_SHOW, "哮喘问卷调查", 1, EntryXiaochuan.class, R.mipmap.icon_home9));
        list.add(new MyMultipleItem( 8,TYPE_ONLY_SHOW, "Epworth嗜睡量表", 1, SleepTest.class, R.mipmap.icon_home8));
        list.add(new MyMultipleItem( 10,TYPE_ONLY_SHOW, "6分钟步行测试", 1, WalkActivityMy.class, R.mipmap.icon_home11));
        list.add(new MyMultipleItem( 5,TYPE_ONLY_SHOW, "心脏年龄自测", 1, HeartTestEntry.class, R.mipmap.icon_home10));
        list.add(new MyMultipleItem(13,TYPE_ONLY_SHOW, "中医体质辨识", 1, Askpage.class, R.mipmap.icon_home18));
        list.add(new MyMultipleItem(14,TYPE_ONLY_SHOW,"缺血性心血管病风险评估",1,Askpage.class, R.mipmap.icon_home17));
        list.add(new MyMultipleItem(21,TYPE_ONLY_SHOW, "脑卒中评估", 1, FastOneActivity.class, R.mipmap.icon_home23));
        // Only the header carries -1, so maps ends up with the 9 assessment entries.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).menu_id!=-1){
                maps.put(list.get(i).menu_id, list.get(i));
            }
        }
        return list;
    }

}
