package pelravex.com.huanzhe.tabs.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A list of knowledge articles; each Record is also an article that a user keeps as a favourite
 * on the phone (DataBaseHelper's table, looked up by username, title and source), shown in the
 * knowledge list's adapter like the articles of a channel.
 */
public class ArtListBean {

    public static class Data {

        @DatabaseTable(tableName = "ArtRecord")
        public static class Record extends KnowBean.Data implements Serializable {
            /**
             * id is the table's primary key, so two records can't share one.
             */
            @DatabaseField(id = true)
            private String id;
            @DatabaseField
            private String title;
            @DatabaseField
            private String source;
            @DatabaseField
            private String username;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Set this before saving, as lookups match on username.
             */
            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
