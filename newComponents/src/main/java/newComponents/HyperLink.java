/*
 * A label that looks like a link: link colour, underlined font and a hand cursor. The look lives
 * in the font and colour, not in the text, so it stays after setText. Each mouse click calls
 * hyperlinkClicked on every registered HyperLinkListener with the link as the event's source.
 */
package newComponents;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JLabel;

import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;

@SuppressWarnings("serial")
public class HyperLink extends JLabel {

    public HyperLink(String text) {
        super(text);
        setForeground(new Color(0, 0, 238));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        Map<TextAttribute, Object> attributes = (Map<TextAttribute, Object>) getFont().getAttributes();
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        setFont(getFont().deriveFont(attributes));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me) {
                HyperLinkEvent he = new HyperLinkEvent(HyperLink.this);
                for (HyperLinkListener hll : listenerList.getListeners(HyperLinkListener.class)) {
                    hll.hyperlinkClicked(he);
                }
            }
        });
    }

    public void addHyperLinkListener(HyperLinkListener hll) {
        listenerList.add(HyperLinkListener.class, hll);
    }
}
