package pelravex.com.huanzhe.module_idscan;

/**
 * The result of reading an ID card, posted on EventBus: whether it was read, and the name, number,
 * sex ("男" or "女") and birth date (yyyyMMdd) on the card.
 */
public class IdCardEvent {
    public boolean success;
    public String name;
    public String num;
    public String sex;
    /**
     * Kept as yyyyMMdd text, eight digits with the year first.
     */
    public String birth;
}
