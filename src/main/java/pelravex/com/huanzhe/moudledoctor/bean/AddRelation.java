package pelravex.com.huanzhe.moudledoctor.bean;

/**
 * One choice of the family relation list: the dictionary value sent to the server (id), the label
 * shown (data), and whether it is the row ticked.
 */
public class AddRelation {
    private String id;
    private String data;
    /**
     * Starts false. Only the ticked row of the relation list should have it true.
     */
    private boolean flag;

    public AddRelation(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
