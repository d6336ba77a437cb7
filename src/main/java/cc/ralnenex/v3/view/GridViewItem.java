/*
 * A plain data holder for a grid entry: an id plus either a path (optionally with a size) or raw
 * photo bytes; each constructor leaves the other fields at their defaults.
 */
package cc.ralnenex.v3.view;

public class GridViewItem
{

    public int Image_id;
    public String Image_path;
    public byte[] photo;


    public int Image_size;

    public GridViewItem()
    {

    }

    public GridViewItem(int Image_id,String Image_path,int Image_size)
    {
        this.Image_id = Image_id;
        this.Image_path = Image_path;
        this.Image_size = Image_size;
    }

    public GridViewItem(int Image_id,String Image_path)
    {
        this.Image_id = Image_id;
        this.Image_path = Image_path;
    }

    public GridViewItem(int Image_id,byte[] photo)
    {
        this.Image_id = Image_id;
        this.photo = photo;
    }
}
