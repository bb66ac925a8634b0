/*
 * Runs each comma-separated step of the start property, with 10 s of simulated time after it. An
 * unset property gives one empty step, which opens the launcher page.
 */
package xfkj.fitpro;

import org.junit.Test;

/** Starts the app as the README tells; not a test. */
public class Launch extends Host {

    @Test
    public void start() throws Exception {
        for (String step : System.getProperty("start", "").split(",")) {
            step(step);
            run(10000);
        }
    }
}
