/*
 * Maps a channel's name and id to the TabChannelMaster table through public fields with no
 * accessors.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabChannelMaster")
public class TabChannelMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ChannelName")
    public String ChannelName;

    @Column(name = "ChannelID")
    public String ChannelID;

    /**
     * The channelId parameter is stored in ChannelID, whose column name keeps that capitalisation.
     */
    public TabChannelMaster(String channelName, String channelId) {
        ChannelName = channelName;
        ChannelID = channelId;
    }

    public TabChannelMaster() {
    }

}
