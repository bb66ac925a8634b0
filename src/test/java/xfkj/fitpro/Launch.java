package xfkj.fitpro;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

/** Starts the app as the README tells; not a test. */
public class Launch extends Host {

    @Test
    public void start() throws Exception {
        if (System.getProperty("server") != null) SPUtils.getInstance().put("server_url", System.getProperty("server"));
        for (String step : System.getProperty("start", "").split(",")) {
            step(step);
            run(10000);
        }
    }
}
