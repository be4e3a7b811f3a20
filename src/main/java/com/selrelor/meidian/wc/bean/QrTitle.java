package com.selrelor.meidian.wc.bean;

public class QrTitle{

    /*text	string	二维码的文字
    size	int	字号大小
    color	string	颜色
    font_family	string	字体
    type_face	int	字体样式*/

    public String text;
    /**
     * size and type_face are ints; the other fields are strings.
     */
    public int size;
    public String color;
    public String font_family;
    public int type_face;
}
