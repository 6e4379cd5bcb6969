/*
 * Panel that lays out twelve month buttons in one row on a white background. The constructor
 * allocates the array before init, because buildButtonGrid fills it through createMonthButtons and
 * then adds each button. Each button shows the first three letters of its month's Portuguese name
 * and carries an ACAO_ action command, which listeners can read through the array that
 * getMonthButtons returns.
 */
package irpf;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

public class MonthButtonsPanel extends JPanel {
    private IconButton[] monthButtons;

    public MonthButtonsPanel() {
        // Must come before init, or createMonthButtons would write into a null array.
        monthButtons = new IconButton[12];
        super.setBackground(UiResources.colorWhite);
        super.setLayout(new BorderLayout());
        init();
    }

    private void init() {
        add(buildButtonGrid(), BorderLayout.CENTER);
    }

    private JComponent buildButtonGrid() {
        createMonthButtons();
        // Twelve centered growing columns, each followed by a 2dlu gap, give 24 columns, with one
        // button column per month.
        FormLayout layout = new FormLayout("c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu,c:d:grow,2dlu");
        FormBuilder builder = new FormBuilder(layout);
        int index = 0;
        // Buttons are added from January to December, matching their array slots.
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        builder.add((Component) monthButtons[index++]);
        return builder.build();
    }

    private void createMonthButtons() {
        int index = 0;
        // Each pair creates a button at the current slot and then, through the post-increment,
        // sets the command on that same slot before moving on; for example, slot 0 gets "Jan" and
        // ACAO_JAN.
        monthButtons[index] = new IconButton("Janeiro".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_JAN");
        monthButtons[index] = new IconButton("Fevereiro".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_FEV");
        monthButtons[index] = new IconButton("Março".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_MAR");
        monthButtons[index] = new IconButton("Abril".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_ABR");
        monthButtons[index] = new IconButton("Maio".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_MAI");
        monthButtons[index] = new IconButton("Junho".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_JUN");
        monthButtons[index] = new IconButton("Julho".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_JUL");
        monthButtons[index] = new IconButton("Agosto".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_AGO");
        monthButtons[index] = new IconButton("Setembro".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_SET");
        monthButtons[index] = new IconButton("Outubro".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_OUT");
        monthButtons[index] = new IconButton("Novembro".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_NOV");
        monthButtons[index] = new IconButton("Dezembro".substring(0, 3));
        monthButtons[index++].setActionCommand("ACAO_DEZ");
    }

    /**
     * Returns the array field itself, so callers can attach listeners to the buttons.
     */
    public IconButton[] getMonthButtons() {
        return monthButtons;
    }
}
