/*
 * Response model holding one entry with a forum title and forum context text.
 */
package pelravex.com.huanzhe.modulehome;

import pelravex.com.huanzhe.response.BaseRes;

public class littlekno extends BaseRes
{
    public knoinfo info;
    public class  knoinfo
    {
        public String forumTitle;
        public String forumContext;
    }

}
