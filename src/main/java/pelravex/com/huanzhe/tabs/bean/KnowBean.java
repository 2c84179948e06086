package pelravex.com.huanzhe.tabs.bean;

import java.util.List;

/**
 * Reply of /cms/health/manage: one page of the articles of a knowledge channel. An article's
 * content is the address of its page, or of its video in the video channel (-1).
 */
public class KnowBean {
    /**
     * success is kept as the server's text rather than a boolean, so callers compare strings.
     */
    private String success;
    private String message;
    private List<Data> data;

    public String getSuccess() {
        return success;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One article. ArtListBean.Data.Record extends it to store a favourite, so fields added here
     * are not saved with it.
     */
    public static class Data {
        private String id;
        private String title;
        private String cover;
        private String content;
        private String channelIds;
        private String channelName;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getContent() {
            return content;
        }

        public String getChannelIds() {
            return channelIds;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
