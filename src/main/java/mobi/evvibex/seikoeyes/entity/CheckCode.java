/*
 * Response type whose payload type is itself, so the same fields can appear both at the top level
 * and inside data.
 */
package mobi.evvibex.seikoeyes.entity;

public class CheckCode extends BaseResponseEntity<CheckCode> {
    public String id;
    public String userId;
    public String detemVal;
    public String authCode;
    public int msgCode;
    public String respMsg;
    public String dist;
    public String firstQueryDt;
    public String createTime;
    public String myMsg;
    public int count;
}
