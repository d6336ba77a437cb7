package xyz.selsaro.voicelibrary.tasks;

/**
 * 分句合成结果：音频文件路径，以及是否位于 assets 下
 */
public class PhraseTask {
    private String path; // 音频文件路径
    private boolean assets; // true 时 path 是 assets 下的相对路径

    public PhraseTask(String path, boolean assets) {
        this.path = path;
        this.assets = assets;
    }

    public String getPath() {
        return path;
    }

    public boolean isAssets() {
        return assets;
    }
}
