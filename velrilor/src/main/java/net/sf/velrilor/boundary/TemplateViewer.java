package net.sf.velrilor.boundary;

import java.awt.Frame;

import net.sf.velrilor.components.TemplateInfo;
import net.sf.velrilor.components.UsefulMethods;

/**
 * The modal dialog that shows a template, new or saved, and
 * lets the user change and save it.
 */
public class TemplateViewer extends DetailsViewer {

    private TemplateInfo tmp;
    private boolean isNew;

    TemplateViewer(Frame parent, TemplateInfo tmp, boolean isNew) {
        super(parent, "Template", "Template Name:", "Save", false);
        this.tmp = tmp;
        this.isNew = isNew;
        if (tmp != null) {
            details.setValues(tmp.getTemplateName(), tmp.getProcess(), tmp.getWorkingDirectory(), tmp.arg, null);
        }
    }

    /**
     * Shows the template. With isNew, Save adds it to the templates, starting empty when tmp is
     * null; otherwise Save replaces tmp in place.
     */
    public static void showTaskViewer(Frame parent, TemplateInfo tmp, boolean isNew) {
        new TemplateViewer(parent, tmp, isNew).setVisible(true);
    }

    boolean save() {
        TemplateInfo newTmp = details.getTemplateInfo();
        if (newTmp == null) {
            return false;
        }
        if (isNew) {
            UsefulMethods.doSomethingWithTemplates(newTmp, null, UsefulMethods.ADD);
        } else {
            UsefulMethods.doSomethingWithTemplates(newTmp, tmp, UsefulMethods.EDIT);
        }
        return true;
    }
}
