/*
 * One region of the address pickers (province, city or district), read from the asset
 * cityNew.csv and cached as JSON. id holds the level in its length: 3 digits for a province,
 * 6 for a city (the province id and 3 more), 9 for a district (the city id and 3 more). code is
 * the index letter of the name, or "0" for an ordinary row of the picker list, whose letter
 * header rows are City(letter, "", "").
 */
package mobi.evvibex.seikoeyes.entity;

public class City {
    /**
     * 首字母，普通行为"0"
     */
    public String code;
    /**
     * 地区编号
     */
    public String id;
    /**
     * 地区名称
     */
    public String name;
    /**
     * 是否选中（0：否 1：是）
     */
    public int isSelect = 0;

    public City() {
    }

    public City(String code, String id, String name) {
        this.code = code;
        this.id = id;
        this.name = name;
    }
}
