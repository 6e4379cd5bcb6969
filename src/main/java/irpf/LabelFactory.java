/*
 * Builds the labels and section headers that panels use. A single shared instance is reached
 * through getInstance. Label text may mark a mnemonic with '&'. setTextWithMnemonic strips the
 * markers, sets the displayed mnemonic and then calls setMnemonicIndex, which picks one of two
 * ways to set the underline position depending on the running Java version.
 */
package irpf;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * This class is used to generate custom labels to be inserted into the panels.
 */

public class LabelFactory implements ComponentFactory {

    private final static LabelFactory INSTANCE = new LabelFactory();

    /**
     * This is computed once when the class loads. It chooses between a client property and the
     * JLabel method for the mnemonic index.
     */
    private static final boolean legacyMnemonics= isOldJavaVersion();

    private LabelFactory() {
    }

    public static LabelFactory getInstance() {
        return INSTANCE;
    }

    public JLabel createLabel(String labelName) {
        JLabel label = new JLabel();
        setTextWithMnemonic(label, labelName);
        label.setFont(UiResources.fontPlain10);
        return label;
    }

    private JLabel createIndentedLabel(String name, int rightIndent) {
        JLabel label = new TitleLabel();
        setTextWithMnemonic(label, name);
        label.setVerticalAlignment(SwingConstants.CENTER);
        label.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, rightIndent));
        return label;
    }

    /**
     * The int argument is ignored. The label spans three rows on the left. Glue, the separator and
     * glue are stacked in the remaining column, so the separator sits vertically centred beside
     * the label. With a null or empty name, only the separator and glue are added.
     */
    public JComponent createField(String labelName, int dummy) {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.gridheight = 3;

        if (labelName != null && labelName.length() > 0) {
            JLabel label = createIndentedLabel(labelName, 4);
            panel.add(label, gbc);
        }

        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;

        JComponent separator = new JSeparator();

        panel.add(Box.createGlue(), gbc);
        gbc.weighty = 0.0;
        panel.add(separator, gbc);
        gbc.weighty = 1.0;
        panel.add(Box.createGlue(), gbc);

        return panel;
    }

    /**
     * A doubled "&&" becomes a literal '&'. Only the first single '&' sets the mnemonic, and any
     * later single markers are simply removed. For example, "Save &As" becomes "Save As" with
     * mnemonic 'A' at index 5, and "A&&B" becomes "A&B" with no mnemonic.
     */
    public static void setTextWithMnemonic(JLabel label, String name){
        int index= name.indexOf('&');
        if( index == -1 ){
            label.setText(name);
            return;
        }

        int mnemonicIndex= -1;
        int pos = 0;
        int previousIndex = 0;
        int len= name.length();

        StringBuffer nameBuffer= new StringBuffer();
        while( index != -1 ){
            // On "&&" the cut is placed after the first '&', so that '&' is kept in the text and
            // the second one is dropped.
            if( index+1 < len && name.charAt(index+1) == '&' )
                previousIndex= index+1;
            else{
                previousIndex= index;
                if( mnemonicIndex == -1 ){
                    mnemonicIndex= index;
                }
            }

            nameBuffer.append(name.substring(pos, previousIndex));
            pos= previousIndex+1;
            index= (pos < len)? name.indexOf('&', pos): -1;
        }
        nameBuffer.append(name.substring(pos));
        label.setText(nameBuffer.toString());

        // A trailing single '&' records mnemonicIndex, but there is no character after it, so no
        // mnemonic is set.
        if( mnemonicIndex != -1 && (mnemonicIndex+1) < len ){
            label.setDisplayedMnemonic(name.charAt(mnemonicIndex+1));
            setMnemonicIndex(label, mnemonicIndex);
        }
    }

    /**
     * On old runtimes the index goes into the "displayedMnemonicIndex" client property. Otherwise
     * setDisplayedMnemonicIndex is called through reflection. Any exception it throws arrives
     * wrapped as InvocationTargetException and is ignored like the lookup failures, so the label
     * keeps its text.
     */
    private static void setMnemonicIndex(JLabel label, int index){
        Integer mnemonicIndex= new Integer(index);
        if( legacyMnemonics ){
            label.putClientProperty("displayedMnemonicIndex", mnemonicIndex);
        } else {
            try{
                if( abstractButtonClass == null )
                    abstractButtonClass = loadClass("javax.swing.AbstractButton");

                Method method= JLabel.class.getMethod("setDisplayedMnemonicIndex", new Class[]{ Integer.TYPE });
                method.invoke(label, mnemonicIndex);
            } catch(NoSuchMethodException e){
            } catch(InvocationTargetException e){
            } catch(IllegalAccessException e){
            }
        }
    }

    private static boolean isOldJavaVersion(){
        String version= System.getProperty("java.version");
        return version.startsWith("1.2") || version.startsWith("1.3");
    }

    public static Class abstractButtonClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, which is an Error, so callers need no
     * checked catch.
     */
    public static Class loadClass(final String className){
        try{
            return Class.forName(className);
        }catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
