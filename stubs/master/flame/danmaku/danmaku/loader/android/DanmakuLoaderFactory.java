// Stand-in for the DanmakuFlameMaster renderer (not served): makes a loader that reads the whole input as text.
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    /**
     * Any tag gives a new text loader here; DanmakuFlameMaster returns its shared loader for known
     * tags and null for any other.
     */
    public static ILoader create(String tag) {
        return new ILoader() {
            private String text;

            @Override
            public void load(InputStream in) throws IllegalDataException {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    text = out.toString("UTF-8");
                } catch (IOException e) {
                    throw new IllegalDataException(e);
                }
            }

            @Override
            public IDataSource<?> getDataSource() {
                return new IDataSource<String>() {
                    @Override
                    public String data() {
                        return text;
                    }
                };
            }
        };
    }
}
