package xyz.selsaro.voicelibrary.speech;

import java.util.ArrayList;

/** Class to help with the reading of a phrase. */
public class PhraseReader {
    private ArrayList<String> parts;
    private ArrayList<Chunk> chunks;
    private int position;
    private String joined;

    public PhraseReader(ArrayList<String> parts) {
        // Stored by reference, not copied.
        this.parts = parts;
        chunks = new ArrayList<>(parts.size());
        position = 0;

        StringBuilder builder = new StringBuilder();
        for (String s : parts){
            builder.append(s);
        }
        joined = builder.toString();
    }

    /** Adds a Chunk to this PhraseReader. */
    public void addChunk(Chunk chunk){
        chunks.add(chunk);
    }

    public ArrayList<Chunk> getChunks() {
        return chunks;
    }

    /** Returns the current part of the sequence we are reading */
    public String current(){
        // Throws IndexOutOfBoundsException when isDone is true, including for an empty parts list.
        return parts.get(position);
    }

    /** Returns the current part of the sequence and advances to the next one */
    public String next(){
        // Post-increment returns the part at the old position, so the first call yields the first
        // part.
        return parts.get(position++);
    }

    /** Returns whether we have finished reading all parts of the sequence */
    public boolean isDone(){
        return position == parts.size();
    }
}
