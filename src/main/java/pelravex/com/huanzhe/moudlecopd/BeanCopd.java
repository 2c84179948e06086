package pelravex.com.huanzhe.moudlecopd;

import java.util.List;

/**
 * A questionnaire: a menu row of EntryCopd / EntryXiaochuan (obj, obj_id, complete, color, topage),
 * or, read by Gson from a json file of the assets (COPD.json, SAS.json, ACT.json ...), its title
 * obj and its questions form.
 */
public class BeanCopd {
    private String obj;
    private int obj_id;
    private List<FormBean> form;
    /**
     * complete, color and topage describe a menu row. complete decides the label CopdMenuAdapter
     * shows.
     */
    public boolean complete;
    /**
     * Passed to Color.parseColor, so it must be a colour string Android accepts.
     */
    public String color;
    /**
     * Activity class the menu row opens.
     */
    public Class topage;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public int getObj_id() {
        return obj_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public List<FormBean> getForm() {
        return form;
    }

    /**
     * One question: title1 and an optional title2 (a note beside it), its answers item; itemchose
     * is the answer chosen (-1 none) and itemScore its score.
     */
    public static class FormBean {
        private int qusid;
        private String title1;
        private String title2;
        private List<ItemBean> item;
        /**
         * -1 means unanswered. STactivity counts these and maps answer index i to radio button id
         * i + 1.
         */
        public int itemchose = -1;
        public int itemScore;

        public int getQusid() {
            return qusid;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        /** One answer and its score. */
        public static class ItemBean {
            /**
             * Text of the answer shown to the user.
             */
            private String title;
            private int score;

            public String getTitle() {
                return title;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
