package net.sf.velrilor.boundary;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * An analog clock face with hour, minute and second hands. It
 * calls timeChanged on the event thread once for every new
 * second of the system clock.
 */
public abstract class Clock extends JPanel {

    /**
     * The last second handed to timeChanged, in seconds since the epoch.
     */
    private long lastSecond = System.currentTimeMillis() / 1000 - 1;
    private Calendar shown = Calendar.getInstance();

    public Clock() {
        setBackground(Color.WHITE);
        // The timer looks five times a second, and every second that has begun since the last
        // look is handed on in order, so a late timer never skips the tick of second 0.
        Timer timer = new Timer(200, new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                long now = System.currentTimeMillis() / 1000;
                for (long second = lastSecond + 1; second <= now; second++) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(second * 1000);
                    shown = cal;
                    timeChanged(cal);
                }
                lastSecond = now;
                repaint();
            }
        });
        timer.setInitialDelay(0);
        timer.start();
    }

    /**
     * Called with each new second, on the event thread.
     */
    public abstract void timeChanged(Calendar cal);

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int x = getWidth() / 2;
        int y = getHeight() / 2;
        int r = Math.min(x, y) - 6;
        g2.setColor(Color.DARK_GRAY);
        g2.setStroke(new BasicStroke(2));
        g2.drawOval(x - r, y - r, 2 * r, 2 * r);
        for (int i = 0; i < 12; i++) {
            drawHand(g2, x, y, i * 30, r * 0.85, r);
        }
        int sec = shown.get(Calendar.SECOND);
        int min = shown.get(Calendar.MINUTE);
        int hr = shown.get(Calendar.HOUR);
        g2.setStroke(new BasicStroke(4));
        drawHand(g2, x, y, hr * 30 + min / 2.0, 0, r * 0.5);
        g2.setStroke(new BasicStroke(3));
        drawHand(g2, x, y, min * 6 + sec / 10.0, 0, r * 0.75);
        g2.setColor(Color.RED);
        g2.setStroke(new BasicStroke(1));
        drawHand(g2, x, y, sec * 6, 0, r * 0.9);
    }

    /**
     * Draws a line along the given angle, counted clockwise from twelve o'clock in degrees,
     * between the two distances from the centre.
     */
    private void drawHand(Graphics2D g2, int x, int y, double degrees, double from, double to) {
        double a = Math.toRadians(degrees);
        g2.drawLine((int) (x + from * Math.sin(a)), (int) (y - from * Math.cos(a)),
                (int) (x + to * Math.sin(a)), (int) (y - to * Math.cos(a)));
    }
}
