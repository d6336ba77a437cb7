package cc.ralnenex.tool.photo.compress;

/**
 * Size and quality limits of a photo compression; 0 width means no width limit.
 */
public class CompressOptions {
    private final int height;
    private final int width;
    private final int quality;

    private CompressOptions(CompressOptionsBuilder builder) {
        this.height = builder.height;
        this.width = builder.width;
        this.quality = builder.quality;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getQuality() {
        return quality;
    }

    public static class CompressOptionsBuilder {
        private int height;
        private int width;
        private int quality = 80;

        public CompressOptionsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CompressOptions build() {
            return new CompressOptions(this);
        }
    }
}
