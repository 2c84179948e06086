/*
 * Offers a static method that takes a Button and does nothing with it.
 */
package pelravex.com.huanzhe.nim_chat.about;

import android.widget.Button;

public class CustomActions {

    public static void customButton(Button btn){
    }
}
