/*
 * Builds the left-hand navigation column from tree sections kept in a map keyed by trimmed root
 * label, and routes the form-listener calls into those trees. The constructor creates the
 * sections, stacks their trees vertically beside a divider line and adds the result to the given
 * panel. adicionarCampo fills the trees, while definirEstado, adicionarRotulo and
 * selecionarRegistro expand, collapse, select and fire items. Expansion state lives in each
 * GenericTree, and filterSections changes it across all sections at once.
 */
package irpf;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Navegação típica para inserção e alteração de campos.
 */
public class DefaultNavigator implements FormularioListener {
    private final static Logger LOGGER = 
        Logger.getLogger("srf.irpf.gui.principal.NavegadorDefault");
    private JPanel panel;
    private Box box;
    
    private String defaultLabel = "<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>";
    
    /**
     * Keyed by each section's trimmed root name; as a HashMap, its iteration order over sections
     * is not the order they were put in.
     */
    private Map sections = new HashMap();
    /**
     * One box per section, built in the constructor, in the order addSectionBoxes will stack them.
     */
    private LinkedList sectionBoxes = new LinkedList();
    
    public DefaultNavigator(JPanel painel) {
        
        panel = painel;
        // Must run first: the loop below reads the sections map, and an empty map would leave the
        // navigation column empty.
        createSections();
        
        Box navigationRoot = new Box(BoxLayout.Y_AXIS);
        GenericTree section;
        Box caixaSecao;
        for (Iterator i = sections.values().iterator() ; i.hasNext() ; ){
            section = (GenericTree) i.next();
            caixaSecao = Box.createVerticalBox();
            caixaSecao.add(Box.createRigidArea(new Dimension(1, 8)));
            caixaSecao.add(section.getTree());
            // Guarda e depois adiciona para manter a ordem que a nova secao foi
            // adicionada, isto é, anteriores serao empurrados para baixo.
            sectionBoxes.addFirst(caixaSecao);
        }
        addSectionBoxes(navigationRoot);
        
        box = new Box(BoxLayout.X_AXIS);
        box.add(navigationRoot);
        
        // 529-pixel vertical divider placed to the right of the section column.
        box.add(ComponentStyler.createVerticalLine(529, 
                                                 UiResources.rightLineBorder));
        
        panel.add(box);
    }
    

    private void addSectionBoxes(Box caixaNavegacao) {
        // Adds the section boxes in list order, so the most recently inserted
        // section is at the top of the box.
        for (Iterator i = sectionBoxes.iterator() ; i.hasNext() ;){
            caixaNavegacao.add((Box)i.next());
        }
    }
    

    /**
     * Looks the section up by the trimmed label, so padded labels still match; a label with no
     * section makes get return null, and the call throws NullPointerException.
     */
    public void adicionarCampo(String label, NavItem action, NavItem subaction) {
        ((GenericTree) sections.get(label.trim())).addItem(action, subaction);
    }
    
    /**
     * Showing clears the panel, toggles every section's expansion through updateSections and
     * re-adds the same box at a fixed 175 by 569 size. Hiding scrolls each tree to the top and
     * shrinks the panel to 0 by 0 without removing the box.
     */
    public void definirEstado(boolean visible) {
        if ( visible ){
            panel.removeAll();
            updateSections(visible);
            
            ComponentStyler.setFixedSize(panel, 175, 569);
            
            panel.add(box);
        } else {
            updateSections(visible);
            ComponentStyler.setFixedSize(panel, 0, 0);
        }
    }
    

    /**
     * Walks the tree in preorder from its root and returns the path of the first node whose user
     * object is the very same instance (==, not equals) as itemUsuario, or null when there is
     * none.
     */
    private TreePath findPath(JTree atree, Object itemUsuario) {
        DefaultMutableTreeNode tn;
        Enumeration e = ((DefaultMutableTreeNode)(atree.getModel().getRoot())).preorderEnumeration();
        while (e.hasMoreElements()){
            tn = (DefaultMutableTreeNode) e.nextElement();
            
            if (tn.getUserObject() == itemUsuario){
                return (new TreePath(tn.getPath()));
            }
        }
        
        return null;
    }
    

    public void adicionarRotulo(String arvore, NavItem item) {
        GenericTree section = (GenericTree) sections.get(arvore.trim());
        // Ensure that we are looking at only this section.
        if ( section.isExpanded() ){
            filterSections(arvore);
        }
        // Selects the node holding this exact NavItem instance in the section's tree.
        JTree tree = section.getTree();
        TreePath path = findPath(tree, item);
        tree.setSelectionPath(path);
    }
    
    
    /**
     * Finds the first nav item whose action's activator panel has a title equal to the field's
     * entity name, then shows only that section, selects the item and fires its action. An empty
     * entity name does nothing.
     */
    public void selecionarRegistro(ItemDeclaracao ci) {
        
        NavItem customAction = new NavItem();
        
        LOGGER.warning("Implementacao de mostrarCampoPendente: " + ci.getDescription());
        
        String ent = (ci.getField()).getEntityName();
        if ( ent.length() > 0 ){
            Vector things;
            GenericPanel actor;
            String root = "";
            int found = 0;
            // The outer loop stops once found is set, while break only leaves the inner loop, so
            // root ends up holding the matching section's root name.
            for( Iterator i = sections.values().iterator() ; (i.hasNext() && found == 0) ; ){
                
                GenericTree section = (GenericTree) i.next();
                things = section.getItems();
                root = section.getRootName();
                
                for (int i2 = 0 ; i2 < things.size() ; i2++){
                    
                    customAction = (NavItem) things.get(i2);
                    
                    if ( customAction.getAction() != null){
                        // Every non-null action is cast to PanelExecutorAction; an action of
                        // another type throws ClassCastException here.
                        actor = ((PanelExecutorAction) customAction.getAction()).getActivator();
                        if( actor != null && ent.equals(actor.getTitle())){
                            LOGGER.warning("Achou entidade " + ent);
                            found = 1;
                            break;
                        }
                    }
                }
            }
            
            // customAction keeps the last item inspected even on a miss, so only found tells a
            // match apart.
            if (found == 1 && customAction.getAction() != null) {
                
                filterSections(root);
                
                adicionarRotulo(root, customAction);
                // The event carries ci as source, ci.getId() as id and the field's command string.
                customAction.getAction().actionPerformed(
                    new ActionEvent( ci, ci.getId(), ci.getField().getCommand() ));
            }
        }
    }
    
    
    /**
     * With null, each section flips between expanded and collapsed on its own; with a name, the
     * section whose trimmed root name matches the trimmed name is expanded and every other one is
     * collapsed.
     */
    private void filterSections(String root) {
        GenericTree section;
        
        if ( root == null ){
            // No section given: toggle every section.
            for (Iterator i = sections.values().iterator() ; i.hasNext(); ){
                section = (GenericTree) i.next();
                if ( section.isExpanded() ){
                    section.collapseAll();
                } else {
                    section.expandAll();
                }
            }
        } else {
            for (Iterator i = sections.values().iterator() ; i.hasNext() ;){
                section = (GenericTree) i.next();
                if ( !section.getRootName().trim().equals( root.trim() ) ){
                    section.collapseAll();
                } else {
                    section.expandAll();
                }
            }
        }
    }
    
    
    private void createSections() {
        
        // Selecting an item in a section narrows the view to that section through filterSections.
        AbaDeclaracao generalSection = new AbaDeclaracao() {
            public void onItemSelected(JTree tree, DefaultMutableTreeNode node){
                filterSections(getRootName());
            }
            
            public int getExpandedRowHeight() {
                return super.alturaLinha;
            }
            
            // Collapsed height is what remains of 553 pixels after the other section's expanded
            // height; for example, an expanded height of 70 gives 553 - 70 = 483. The lookup runs
            // at call time, so both sections must be in the map by then.
            public int getCollapsedRowHeight() {
                return (553
                                        - ((GenericTree) sections.get(
                                            "<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>"))
                                            .getExpandedRowHeight());
            }
        };
        // Initial state: this section starts collapsed and the next one expanded;
        // definirEstado(true) later toggles both.
        generalSection.setExpanded(false);
        
        // Stored under the trimmed name so the trimmed lookups in adicionarCampo and
        // adicionarRotulo find it.
        sections.put(generalSection.getRootName().trim(), generalSection);
        
        DeclaracaoSection guideSection = new DeclaracaoSection() {
            public void onItemSelected(JTree tree, DefaultMutableTreeNode node){
                filterSections(getRootName());
            }
            
            public int getExpandedRowHeight() {
                return 70;
            }
            
            public int getCollapsedRowHeight() {
                return (553
                                        - ((GenericTree) sections.get(
                                            DefaultNavigator.this.defaultLabel))
                                            .getExpandedRowHeight());
            }
        };
        guideSection.setExpanded(true);
        
        sections.put(guideSection.getRootName().trim(), guideSection);
        
    }
    
    
    /**
     * true toggles all sections through filterSections(null); false only scrolls each tree back to
     * the top and leaves expansion as it was.
     */
    private void updateSections(boolean navigatorVisible) {
        if ( navigatorVisible ){
            filterSections(null);
        } else {
            GenericTree section;
            for (Iterator i = sections.values().iterator() ; i.hasNext() ;){
                section = (GenericTree) i.next();
                section.scrollToTop();
            }
        }
    }
    
}
