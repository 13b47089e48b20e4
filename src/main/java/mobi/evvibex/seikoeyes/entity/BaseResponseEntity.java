/*
 * Shared envelope for server replies, carrying a status code, message, payload and extra top-level
 * fields.
 */
package mobi.evvibex.seikoeyes.entity;

import java.io.Serializable;
import java.util.List;

public class BaseResponseEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public String message;
    public T data;
    public String token;
    public String isComplete; // 换肤标记
    public List<DatePhoto> sceneTypeList; // 场景列表

    /**
     * Needs both code 200 and a non-null payload, so {code:200, data:null} counts as unsuccessful.
     */
    public boolean isSuccessful() {
        return code == 200 && data != null;
    }

}
