// Stand-in for the ijkplayer native-library loader hook (not served).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {

    void loadLibrary(String libName);
}
