/*
 * Handles selection changes in a GenericTree's JTree: it notifies the owner, reloads the model
 * structure around a selected node that has children, and then runs the selected NavItem's action
 * if one is set.
 */
package irpf;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class GenericTreeSelectionListener implements TreeSelectionListener {

    private JTree tree;
    private GenericTree owner;

    public GenericTreeSelectionListener(GenericTree owner,
                                        JTree tree) {
        this.owner = owner;
        this.tree = tree;
    }

    public void valueChanged(TreeSelectionEvent event) {
        
        DefaultMutableTreeNode selectedNode =
                (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

        // Runs before the null check, so the owner also hears when the selection is cleared.
        owner.onItemSelected(tree,selectedNode);

        if (selectedNode == null) return;
        
        if (selectedNode.getChildCount() > 0) {
            if (selectedNode.isRoot()) {
                ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(owner.raiz);
            } else {
                ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(selectedNode.getParent());
            }
        }
        
        Object item = selectedNode.getUserObject();
        
        if (item instanceof NavItem) {
            NavItem navItem = ((NavItem)item);
            if (navItem.getAction() != null) {
                // The action receives a null event, so it cannot rely on the event argument.
                navItem.getAction().actionPerformed(null);
            }
        }
    }
}
