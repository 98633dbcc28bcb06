/*
 * Fixed String constants: labels for order, category, subcategory and item levels, the type names
 * Integer and Double, attachment and add-image labels, and the key "data".
 */
package app.melvavan.effezzientordermodulelibrary.common;

public class Constant {

    public static final String QuickOrder = "Quick Order";
    public static final String Order = "Order";
    public static final String Category = "Category";
    public static final String SubCategory = "SubCategory";
    public static final String Item = "Item";
    public static final String Attachment = "Attachment";
    public static final String Integer = "Integer";
    public static final String Double = "Double";
    public static final String AddImage = "Add Image";
    public static final String Data = "data";
}
