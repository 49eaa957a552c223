// Stand-in for the DanmakuFlameMaster renderer (not served): parsed input data.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    T data();
}
