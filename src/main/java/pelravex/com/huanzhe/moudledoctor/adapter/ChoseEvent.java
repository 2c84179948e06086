package pelravex.com.huanzhe.moudledoctor.adapter;

/**
 * Posted on EventBus by the pickers of the doctor verification: type 0 hospital, 1 department,
 * 2 title with the chosen item's id and name; type 3 alone once the verification is sent.
 */
public class ChoseEvent {
    public int type;
    public String id;
    public String name;

    /**
     * For type 3. id and name stay null.
     */
    public ChoseEvent(int type) {
        this.type = type;
    }

    public ChoseEvent(int type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
}
