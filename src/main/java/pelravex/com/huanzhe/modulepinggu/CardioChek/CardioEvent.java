package pelravex.com.huanzhe.modulepinggu.CardioChek;

/**
 * A message over EventBus from CardioBluetoothController: a link state, or one lipid panel as the
 * meter printed it (values without their unit, which unitType gives).
 */
public class CardioEvent {
    /**
     * Link states run -1..2 in the order a link is made. 3 marks a panel and is set only by the
     * value constructor.
     */
    public static final int STATE_DIS_CONNECTTED = -1;
    public static final int STATE_SEARCHING = 0;
    public static final int STATE_FINNED = 1;
    public static final int STATE_CONNECTTED = 2;
    public static final int STATE_VALUE = 3;

    /**
     * This is the unit all four panel values are in. The strings themselves carry none.
     */
    public enum UnitType {
        type_g, type_mg, type_mmol
    }

    public int state;
    public String chol;
    public String hdlchol;
    public String trig;
    public String calcldl;
    public UnitType unitType;

    public CardioEvent(int state) {
        this.state = state;
    }

    /**
     * The values are kept as the meter printed them. Parsing, and failing on bad text, is left to
     * the receiver.
     */
    public CardioEvent(String chol, String hdlchol, String trig, String calcldl, UnitType unitType) {
        this.state = STATE_VALUE;
        this.chol = chol;
        this.hdlchol = hdlchol;
        this.trig = trig;
        this.calcldl = calcldl;
        this.unitType = unitType;
    }
}
