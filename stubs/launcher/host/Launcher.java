// Stand-in for the host app's start: runs the bundle from MainActivity under Robolectric and reads one action a line
// from standard input; after each it prints what the stand-ins logged and the visible texts of the screen on top.
//   type TARGET TEXT   type TEXT into the edit field TARGET (an id name, a text or a hint)
//   tap TARGET         tap the view with that id name or text (a list row taps its item)
//   back               the back key
//   swipe TARGET       drag a finger leftwards across the view TARGET (to its next page)
//   wait SECONDS       wait that long (timers and animations run on)
//   shot NAME          save the screen on top to target/shots/NAME.png
//   # ...              a comment
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        Host host = Host.start();
        System.out.print(host.newLogs() + host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "type":
                        host.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "tap":
                        host.tap(line.substring(4).trim());
                        break;
                    case "back":
                        host.back();
                        break;
                    case "swipe":
                        host.swipe(words[1]);
                        break;
                    case "wait":
                        host.waitFor(Integer.parseInt(words[1]));
                        break;
                    case "shot":
                        System.out.println("saved " + host.shot(words[1]));
                        break;
                    default:
                        System.out.println("actions: type TARGET TEXT | tap TARGET | back | swipe TARGET | wait SECONDS | shot NAME");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            if (host.activity() == null || host.activity().isFinishing()) {
                System.out.println("== the app has closed");
                break;
            }
            System.out.print(host.newLogs() + host.screen());
        }
    }
}
