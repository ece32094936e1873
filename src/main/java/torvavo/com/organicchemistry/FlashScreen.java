/*
 * Shows the flash_screen layout, then a background thread pauses 800 ms, starts MainActivity and
 * finishes this activity so Back does not return here.
 */
package torvavo.com.organicchemistry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FlashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flash_screen);

        Thread timer = new Thread(){

            public void run() {

                try
                {
                    sleep(800);

                        Intent openMain = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(openMain);

                        finish();


                }
                catch (InterruptedException e){
                    // If the sleep is interrupted, MainActivity is not started and this screen is
                    // not finished.
                    e.printStackTrace();
                }

            }
        };
        timer.start();


    }

}
