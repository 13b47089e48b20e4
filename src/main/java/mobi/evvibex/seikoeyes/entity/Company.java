/*
 * Holds a company id and name, both public and unchecked.
 */
package mobi.evvibex.seikoeyes.entity;

public class Company {

    public int id;
    public String cCompanyName;
}
