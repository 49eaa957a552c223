// Stand-in for the DanmakuFlameMaster renderer (not served): the parser base type.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    protected IDisplayer mDisp;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    /**
     * Reparses every call; DanmakuFlameMaster caches the first result.
     */
    public IDanmakus getDanmakus() {
        return parse();
    }

    protected abstract IDanmakus parse();
}
