/*
 * Wraps every case-insensitive match of a keyword in a red font tag, producing HTML that
 * highlights search hits.
 */
package mobi.evvibex.seikoeyes.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则匹配出变色的关键字
 */

public class MatcherSearchTitle {

    /**
     *
     * @param init (初始的字符串比如：京华时报在石景山开始试点垃圾分类)
     * @param target (关键字比如：石景山)
     * @return String类型(类似于 京华时报在<font color=red>石景山<font>开始试点垃圾分类)
     */
    public static String matcherSearchTitle(String init, String target) {
        //初始化大小写不敏感的target，关键字按字面匹配
        String targetAll = "(?i)" + Pattern.quote(target);
        StringBuffer sb = new StringBuffer();
        //定义一个样式模板
        Pattern pattern = Pattern.compile(targetAll);
        //定义一个matcher用来做匹配
        Matcher matcher = pattern.matcher(init);
        //如果找到了
        while (matcher.find()) {
            //group函数返回由以前匹配操作所匹配的输入子序列,appendReplacement模仿string的replace函数，match.group模拟sb.append(target)
            matcher.appendReplacement(sb, "<font color=\"#ff0000\">" + Matcher.quoteReplacement(matcher.group()) + "</font>");
        }
        //这个函数是用来添加匹配到的子串到sb中
        matcher.appendTail(sb);
        Log.i("Utils", sb.toString());
        Log.i("Utils", sb.toString());
        // Example: "abcABc" with target "ab" gives <font color="#ff0000">ab</font>c<font
        // color="#ff0000">AB</font>c. Each hit keeps its own casing, and quoteReplacement stops a
        // $ or backslash in it from being read as a group reference.
        return sb.toString();
    }
}
