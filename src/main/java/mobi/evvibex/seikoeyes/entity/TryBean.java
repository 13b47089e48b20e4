/*
 * Try-on record with numeric codes for sex, age, face and scene, plus nested order, frame and lens
 * objects. The get methods turn each code into a display label and fall back to "-" for any other
 * value.
 */
package mobi.evvibex.seikoeyes.entity;

public class TryBean {
    /**
     * id
     */
    public String id;
    /**
     * 使用者id
     */
    public String iUserId;
    /**
     * 试戴编号
     */
    public String cTryOnNo;
    /**
     * 镜框id
     */
    public String iFrameId;
    /**
     * 镜片id
     */
    public String iLensId;
    /**
     * 性别 1:男 2:女
     */
    public int iSex;
    /**
     * 年龄(1: 40- 2:40+)
     */
    public int iAge;
    /**
     * 面部轮廓(1: 瓜子脸 2: 方脸 3: 圆脸 4: 鹅蛋脸)
     */
    public int iFaceType;
    /**
     * 使用场景(1: 户外活动 2: 居家 3: 办公)
     */
    public int iScene;
    /**
     * 镜片参数
     */
    public String cLensAttr;
    /**
     * 图片url
     */
    public String cImageUrl;
    /**
     * 试戴时间
     */
    public long dTryOnDate;
    /**
     * 创建时间
     */
    public long dCreateDate;
    /**
     * 提交订单日期
     */
    public long dSubmitEntityOrderDate;

    /**
     * referralTel
     */
    public String referralTel;


    /**
     * These nested objects stay null unless set; the label methods never read them.
     */
    public TryOnOrder tryOnOrderDto;
    public Frames frameDto;
    public Lens lensDto;

    /**
     * Maps 2 and 1 to labels; 0 or any other value gives "-".
     */
    public String getSex() {
        return iSex == 2 ? "女" : iSex == 1 ? "男" : "-";
    }

    /**
     * Returns a label, not the stored int, despite the field-style name; for example, 5 gives "-".
     */
    public String getiFaceType() {
        switch (iFaceType) {
            case 1:
                return "瓜子脸";
            case 2:
                return "方脸";
            case 3:
                return "圆脸";
            case 4:
                return "鹅蛋脸";
            default:
                return "-";

        }
    }

    /**
     * Code 1 gives "40-" and 2 gives "40+"; an unset value of 0 gives "-".
     */
    public String getAge() {
        switch (iAge) {
            case 1:
                return "40-";
            case 2:
                return "40+";
            default:
                return "-";
        }
    }

    /**
     * Codes 1 to 3 give fixed labels taken from this switch; 0 gives "-".
     */
    public String getScene() {
        switch (iScene) {
            case 1:
                return "室外";
            case 2:
                return "居家";
            case 3:
                return "办公";
            default:
                return "-";
        }
    }
}
