/*
 * Serializable wrapper so a list of strings travels as one object.
 */
package mobi.evvibex.seikoeyes.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewsHelp implements Serializable{
    public ArrayList<String> list;

}
