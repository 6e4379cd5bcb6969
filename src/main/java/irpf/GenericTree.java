/*
 * Builds a navigation JTree under one root node and keeps two parallel vectors, the added items
 * and their tree nodes, so that an item added again is found by identity and updated in place.
 * Subclasses supply the root name, toggle icons and row heights. The constructor installs the
 * icons in UIManager only while the tree is created, then attaches a selection listener and a cell
 * renderer that both call back into this object. The expandida flag drives expansion: the JTree
 * subclass ignores the state Swing asks for and uses the opposite of the flag, which collapseAll
 * and expandAll set before toggling row 0.
 */
package irpf;

import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class GenericTree {

    public static final Logger LOGGER = Logger.getLogger("srf.irpf.gui.principal.ArvoreGenerica");

    public final ImageIcon iconeIndicador = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_indicador.gif"));
    public final ImageIcon iconeFechado = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_vazio.gif"));
    public final ImageIcon iconeAberto = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_vazio.gif"));

    public DefaultMutableTreeNode raiz;
    /**
     * Parallel to nos: index i of itens is the item held by node i of nos, and addItem appends to
     * both together so the indexes stay aligned.
     */
    public Vector itens;
    public Vector nos;
    public JTree arvore;
    public int alturaLinha = 25;

    /**
     * True after collapseAll; the overridden setExpandedState expands paths only while this is
     * false.
     */
    private boolean expandida = false;

    public GenericTree() {
        
        itens = new Vector();
        nos = new Vector();

        raiz =  new DefaultMutableTreeNode(getRootName());
          
        // The tree icons and indent are read from UIManager only while the JTree is being created
        UIManager.put("Tree.expandedIcon",getExpandedIcon());
        UIManager.put("Tree.collapsedIcon",getCollapsedIcon());
        UIManager.put("Tree.leftChildIndent",new Integer(2));        

        	arvore = new JTree(raiz) {
            // The requested state is discarded. Paths expand when expandida is false and collapse
            // when it is true, so clicks cannot open or close nodes apart from collapseAll and
            // expandAll.
            public void setExpandedState(final TreePath path,
                                         final boolean state) {
                super.setExpandedState(path, !GenericTree.this.isExpanded());
        }
                                         
        // Before selecting, tells the model the structure changed from the node's parent up to the
        // root, for nodes at depth 1 to 3; deeper nodes fire no change. For example, a level-2
        // node refreshes its parent and then the root.
        public void setSelectionPath(final TreePath path) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();        
                if (node.getLevel() == 1) {
                    ((DefaultTreeModel)arvore.getModel()).nodeStructureChanged(raiz);
                } else if (node.getLevel() == 2) {
                    ((DefaultTreeModel)arvore.getModel()).nodeStructureChanged(node.getParent());
                    ((DefaultTreeModel)arvore.getModel()).nodeStructureChanged(raiz);
                } else if (node.getLevel() == 3) {
                    ((DefaultTreeModel)arvore.getModel()).nodeStructureChanged(node.getParent());
                    ((DefaultTreeModel)arvore.getModel()).nodeStructureChanged(node.getParent().getParent());
                    ((DefaultTreeModel)arvore.getModel()).nodeStructureChanged(raiz);
                }
            super.setSelectionPath(path);
            }

        }; 

        // Putting null removes the three entries, so trees created afterwards fall back to the
        // look-and-feel defaults.
        UIManager.put("Tree.expandedIcon",null);
        UIManager.put("Tree.collapsedIcon",null);
        UIManager.put("Tree.leftChildIndent",null);

        arvore.putClientProperty("JTree.lineStyle","None");

        // A single click toggles a node, which the setExpandedState override turns into the
        // flag-driven state.
        arvore.setToggleClickCount(1);
        arvore.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        arvore.addTreeSelectionListener(
                    new GenericTreeSelectionListener(this,arvore));
                                          
        arvore.setCellRenderer(
            new GenericTreeCellRenderer(this,arvore));
            
        ComponentStyler.style(arvore,
                                 UiResources.fontPlain9, 
                                 UiResources.colorBlack,
                                 UiResources.colorWhite);
            
        arvore.setFocusable(false);

    }
    
    public abstract String getRootName();

    public abstract ImageIcon getCollapsedIcon();
    
    public abstract ImageIcon getExpandedIcon();
    
    public abstract int getExpandedRowHeight();
    
    public abstract int getCollapsedRowHeight();

    /**
     * Adds itemEntrada under parent's node, or under the root when parent is null. Items match by
     * reference; re-adding one already present only resets its node's user object and, when it has
     * children, reloads the tree from the root. parent must have been added earlier: otherwise its
     * index is -1 and nos.get throws.
     */
    public void addItem(final NavItem parent, final NavItem itemEntrada) {
    	
        int indice = indexOfItem(itemEntrada); 

        if (indice == -1) {

    		DefaultMutableTreeNode no = new DefaultMutableTreeNode(itemEntrada);

    		if (parent == null) {
    			this.raiz.add(no);
    		} else {
                int indiceParent =  indexOfItem(parent) ;
                ((DefaultMutableTreeNode)nos.get(indiceParent)).add(no);
    		}

    		nos.add(no);
    		itens.add(itemEntrada);

        } else {

    		DefaultMutableTreeNode no = (DefaultMutableTreeNode)nos.get(indice);

            no.setUserObject(itens.get(indice));
    		
	        if (no.getChildCount() > 0) {
	            ((DefaultTreeModel)arvore.getModel()).nodeStructureChanged(raiz);
	        }

        }

    }

    /**
     * Linear search by reference (==), not equals; returns -1 when the item is absent.
     */
    private int indexOfItem(final NavItem itemEntrada) {
        int indice = -1;
        for (int i = 0; i<itens.size(); i++) {
    	    NavItem item = (NavItem)itens.get(i);
    	    if (item == itemEntrada) {
    	        indice = i;
    	        break;
    	    }
        }
        return indice;
    }
    
	/**
	 * Hook the selection listener calls on every selection change, with a null node when the
	 * selection is cleared; does nothing by default.
	 */
	public void onItemSelected(JTree arvore, DefaultMutableTreeNode no) {}
	
	public JTree getTree() {
		return arvore;
	}

	public Vector getItems() {
		return itens;
	} 

    /**
     * Sets the flag first so the collapseRow call below is honoured by the override, then sizes
     * the tree to width 174 with the height from getExpandedRowHeight.
     */
    public void collapseAll() {
        this.expandida = true;
        this.arvore.setExpandsSelectedPaths(false);
        ComponentStyler.setSize(this.arvore,174,getExpandedRowHeight());
        this.arvore.collapseRow(0);
    }

    /**
     * Mirror of collapseAll: clears the flag so expandRow takes effect, with the height from
     * getCollapsedRowHeight.
     */
    public void expandAll() {
        this.expandida = false;
        this.arvore.setExpandsSelectedPaths(true);
        ComponentStyler.setSize(this.arvore,174,getCollapsedRowHeight());
        this.arvore.expandRow(0);
    }

    public void scrollToTop() {
        ComponentStyler.setSize(this.arvore,0,0);
    }

    public boolean isExpanded() {
        return this.expandida;
    }

    /**
     * Changes only the flag; the tree follows it on its next setExpandedState call.
     */
    public void setExpanded(final boolean expandida) {
        this.expandida = expandida;
    }
}
