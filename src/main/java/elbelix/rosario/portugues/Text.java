/*
 * Shows the text layout on creation. Unlike the player screens, it starts no service and loads no
 * ad.
 */
package elbelix.rosario.portugues;

import android.app.Activity;
import android.os.Bundle;

/**
 * Text screen: the prayers of the rosary as one scrolling text.
 */
public class Text extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
    }
}
