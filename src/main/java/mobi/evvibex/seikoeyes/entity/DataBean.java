/*
 * The last screening choice of the try-on screen: sex ("1"/"2"), age band ("1"/"2"), face shape
 * (its Chinese name) and scene ("1"/"2"/"3"); getSecens and setSecens keep that spelling.
 */
package mobi.evvibex.seikoeyes.entity;

public class DataBean {
    private String sex;
    private String age;
    private String face;
    private String secens;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSecens() {
        return secens;
    }

    public void setSecens(String secens) {
        this.secens = secens;
    }
}
