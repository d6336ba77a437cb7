package xyz.selsaro.voicelibrary.speech;

/** Represents a chunk of a phrase as part of a PhraseReader */
public class Chunk {
    private String text;
    private boolean flagged;

    /**
     * Both fields are set only here, so a chunk's text and flag never change.
     */
    public Chunk(String text, boolean flagged) {
        this.text = text;
        this.flagged = flagged;
    }

    public String getText() {
        return text;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
