package app.core;

import androidx.activity.ComponentActivity;

/**
 * An activity that hosts fragments: the controller is the fragments' bridge to it.
 */
public class HostActivity extends ComponentActivity {
    public final ActivityDelegate controller = new ActivityDelegate(this);

    public HostActivity() {
        // Fragments see configuration changes and new intents only after the controller has been
        // told that state may change again.
        this.addOnConfigurationListener(new ReceiverCallback(this, 0));
        this.addValueAcceptor(new ReceiverCallback(this, 1));
    }
}
