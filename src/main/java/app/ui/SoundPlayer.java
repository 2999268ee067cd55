/*
 * Plays one in-memory clip at a time through an MMAPI Player, closing the previous player before
 * creating the next. As its own listener, it closes the player when that player reaches end of
 * media.
 */
package app.ui;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer
    implements PlayerListener
{
	
    Player player;

    public final void play(byte buffer[], String type, int loops)
    {
        stop();
        try
        {
            player = Manager.createPlayer(new ByteArrayInputStream(buffer), type);
            player.addPlayerListener(this);
            // Realize and prefetch come before setLoopCount, which MMAPI does not allow on a
            // started player; -1 loops forever.
            player.realize();
            player.prefetch();
            player.setLoopCount(loops);
            player.start();
        }
        	catch(Exception incident)
        	{
        		incident.printStackTrace();
        	}
    }

    public final void playerUpdate(Player pl, String event, Object eventData)
    {
        if(event != PlayerListener.END_OF_MEDIA) // compare identity
            return;
        // Ignores end events from players that have since been replaced.
        if(pl != player)
            return;
        try
        {
            stop();
        }
        catch(Exception incident)
        {
        	System.out.println("==========+++++++++++");
        }
    }

    public final void stop()
    {
        if(player != null)
        {
            // Closing releases the player's resources, and clearing the field makes a second stop
            // a no-op.
            player.close();
            player = null;
        }
    }
}
