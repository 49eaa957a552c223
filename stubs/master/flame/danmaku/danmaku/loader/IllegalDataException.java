// Stand-in for the DanmakuFlameMaster renderer (not served): bad loader input.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {

    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
