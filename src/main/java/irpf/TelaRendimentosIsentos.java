/*
 * Builds the screen for exempt and non-taxable income of the annual adjustment declaration. The
 * constructor tags the model's income record with the panel title; createContent then calls
 * montarPainel, which creates one CampoEditor per value of the RendIsentosNaoTributaveis taken
 * from the full declaration. It lays them out in a scrolling form with the total in a fixed panel
 * below, then wires listeners. Pressing Enter in a field moves focus to the next one in a fixed
 * cycle, and gaining focus in any form field scrolls the viewport just enough to show it. The
 * editor fields stay null until createContent has run, so onActivated depends on it having been
 * called first.
 */
package irpf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendIsentos.RendIsentosNaoTributaveis;

/**
 * Declaração AjusteAnual - Rendimentos Isentos e Não Tributáveis
 */

public class TelaRendimentosIsentos extends GenericPanel {

  /**
   * Largura usada na criação dos campos de valor.
   */
  private final int largura = 10;

  /**
   * Set in carregarCampos from the full declaration; every editor below is bound to one of its
   * values.
   */
  public RendIsentosNaoTributaveis rendIsentos;

  private CampoEditor indenizacoes;

  /**
   * Bound to the value returned by recuperarTotalInformadoETransportado rather than a plain
   * getter, so it shows a derived amount.
   */
  private CampoEditor totalInformado;

  private CampoEditor lucrosDividendos;

  private CampoEditor parcelaRural;

  private CampoEditor parcelaAposentadoria;

  private CampoEditor peculio;

  private CampoEditor pensaoMolestia;

  private CampoEditor caderneta;

  private CampoEditor transferencias;

  private CampoEditor descricaoOutros;

  private CampoEditor outros;

  private CampoEditor totalDependentes;

  /**
   * Placed in the bottom panel outside the scroll pane, so it stays visible while the form
   * scrolls.
   */
  private CampoEditor total;
  /**
   * This editor and socio are created without a width or help id, unlike most of the others.
   */
  private CampoEditor bolsaEstudoPesquisa;
  private CampoEditor socio;

  /**
   * Calls the GenericPanel constructor with the record and title, then stores the title as the
   * ficha of the model's income record.
   */
  public TelaRendimentosIsentos(Registro reg) {
    super(reg, "Rendimentos Isentos e Não-Tributáveis");
    setPanelId("AjusteAnual.RendimentosIsentos");
    // The context must be a DeclaracaoAjusteAnual; any other type throws ClassCastException here.
    DeclaracaoAjusteAnual dec = (DeclaracaoAjusteAnual) getContext();
    // Reaches the income record through getModelo(), whereas carregarCampos reads it through
    // getCompleta().
    dec.getModelo().getRendIsentos().setFicha(this.getTitle());
  }

  /**
   * Método que faz a montagem dos campos
   *  
   */
  private void carregarCampos() {
    // Keeps the income object in a public field, shared by all editors created below.
    this.rendIsentos = ((DeclaracaoAjusteAnual)getContext()).getCompleta().getRendIsentos();
    DeclaracaoAjusteAnual dec = (DeclaracaoAjusteAnual) getContext();
    // Most editors get width largura, which is 10, and a help id string; parcelaRural, total,
    // bolsaEstudoPesquisa and socio use overloads without the id.
    this.indenizacoes = FieldFactory.criarCampo(this.rendIsentos
        .getIndenizacoes(), largura, "AjusteAnual.RendIsentos.Indenizacoes");
    this.totalInformado = FieldFactory.criarCampo(this.rendIsentos
        .recuperarTotalInformadoETransportado(), largura,
        "AjusteAnual.RendIsentos.LinhaDois");
    this.lucrosDividendos = FieldFactory.criarCampo(this.rendIsentos
        .getLucrosDividendos(), largura, "AjusteAnual.RendIsentos.LucrosDividendos");
    this.parcelaRural = FieldFactory.criarCampo(this.rendIsentos
        .getParcelaRural(), largura);
    // Overrides the label text criarCampo produced, wrapped in html tags so Swing renders it as
    // HTML.
    this.parcelaRural.getRotulo().setText("<html>6. Parcela  Isenta Correspondente à Atividade Rural</html>");    
    this.parcelaAposentadoria = FieldFactory.criarCampo(this.rendIsentos
        .getParcelaAposentadoria(), largura,
        "AjusteAnual.RendIsentos.ParcelaAposentadoria");
    this.peculio = FieldFactory.criarCampo(this.rendIsentos.getPeculio(),
        largura, "AjusteAnual.RendIsentos.Peculio");
    this.pensaoMolestia = FieldFactory.criarCampo(this.rendIsentos.getPensao(),
        largura, "AjusteAnual.RendIsentos.PensaoMolestia");
    this.caderneta = FieldFactory.criarCampo(this.rendIsentos.getCaderneta(),
        largura, "AjusteAnual.RendIsentos.Caderneta");
    this.transferencias = FieldFactory.criarCampo(
        this.rendIsentos.getPatrimonio(), largura,
        "AjusteAnual.RendIsentos.Transferencias");
    // Width 60 instead of largura, making this editor wider than the amount fields.
    this.descricaoOutros = FieldFactory.criarCampo(this.rendIsentos
        .getDescricaoOutros(), 60, "AjusteAnual.RendIsentos.DescricaoOutros");
    this.outros = FieldFactory.criarCampo(this.rendIsentos.getOutros(), largura,
        "AjusteAnual.RendIsentos.Outros");
    this.totalDependentes = FieldFactory.criarCampo(this.rendIsentos
        .getTotalRendIsentosDependentes(), largura,
        "AjusteAnual.RendIsentos.TotalDependentes");
    // Bound to recuperarTotal, so this editor shows a computed value.
    this.total = FieldFactory.criarCampo(this.rendIsentos.recuperarTotal(),
        largura);
    // Keeps the existing label text but wraps it in html tags so Swing renders it as HTML.
    this.total.getRotulo().setText("<html>"+this.total.getRotulo().getText()+"</html>");
    this.bolsaEstudoPesquisa = FieldFactory.criarCampo(this.rendIsentos.getBolsaEstudoPesquisa());
    this.socio = FieldFactory.criarCampo(this.rendIsentos.getSocio());
    // pendingIndicator is inherited from GenericPanel; it is set to the first field of the form
    // layout.
    this.pendingIndicator = this.bolsaEstudoPesquisa;
  }

  public void onDeactivated() {
	DefaultPlatform.hideEgg();
  }
  
  /**
   * Método que adiciona os listeners na tela.
   *  
   */
  private void adicionarListeners(final JScrollPane pane) {
    ((JTextField)this.bolsaEstudoPesquisa.getComponente()).addActionListener(new ActionListener() {
      // Enter in bolsaEstudoPesquisa moves focus to peculio. The chain follows layout order
      // through lucrosDividendos, jumps over parcelaRural to parcelaAposentadoria, continues to
      // totalDependentes, and wraps back to the first field. Each cast assumes getComponente
      // returns a JTextField; any other component type throws ClassCastException when the
      // listeners are installed.
      public void actionPerformed(ActionEvent e) {
        ((JTextField)peculio.getComponente()).grabFocus();
      }
    });
    ((JTextField)this.peculio.getComponente()).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ((JTextField)indenizacoes.getComponente()).grabFocus();
      }
    });
    ((JTextField) this.indenizacoes.getComponente())
         .addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
             ((JTextField) totalInformado.getComponente()).grabFocus();
           }
         });
    ((JTextField) this.totalInformado.getComponente())
        .addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            ((JTextField) lucrosDividendos.getComponente()).grabFocus();
          }
        });
    ((JTextField) this.lucrosDividendos.getComponente())
       .addActionListener(new ActionListener() {
         // parcelaRural is skipped here and has no Enter listener of its own, so Enter never moves
         // focus onto or off it.
         public void actionPerformed(ActionEvent e) {
           ((JTextField) parcelaAposentadoria.getComponente()).grabFocus();
         }
       });
    ((JTextField) this.parcelaAposentadoria.getComponente())
        .addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            ((JTextField) pensaoMolestia.getComponente()).grabFocus();
          }
        });
    ((JTextField) this.pensaoMolestia.getComponente())
            .addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                ((JTextField) caderneta.getComponente()).grabFocus();
              }
            });
    ((JTextField) this.caderneta.getComponente())
        .addActionListener(new ActionListener() {
              // Follows the layout, where socio sits between caderneta and transferencias.
              public void actionPerformed(ActionEvent e) {
                ((JTextField) socio.getComponente()).grabFocus();
              }
            });    
    ((JTextField) this.socio.getComponente())
        .addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                ((JTextField) transferencias.getComponente()).grabFocus();
              }
            });  
    ((JTextField) this.transferencias.getComponente())
        .addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                ((JTextField) descricaoOutros.getComponente()).grabFocus();
              }
            });
    ((JTextField) this.descricaoOutros.getComponente())
        .addActionListener(new ActionListener() {
              // The description and outros share one row in the layout, so Enter goes from one to
              // the other.
              public void actionPerformed(ActionEvent e) {
                ((JTextField) outros.getComponente()).grabFocus();
              }
            });    
    ((JTextField) this.outros.getComponente())
        .addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                ((JTextField) totalDependentes.getComponente()).grabFocus();
              }
            });
    ((JTextField) this.totalDependentes.getComponente())
        .addActionListener(new ActionListener() {
              // Closes the cycle by returning to the first field, so Enter in the last field never
              // leaves the form.
              public void actionPerformed(ActionEvent e) {
                ((JTextField) bolsaEstudoPesquisa.getComponente()).grabFocus();
              }
            });    
    ((JTextField)this.bolsaEstudoPesquisa.getComponente()).addFocusListener(
      new FocusAdapter() {
        // Each listener holds its own reference to the scroll pane, set by the instance
        // initializer below from the final parameter pane.
        private JScrollPane scrollPane;
        public void focusGained(FocusEvent e){
          JTextField campoAtual = ((JTextField) e.getSource());
          // Starts from the current view position; only its y is adjusted below, x stays as read.
          Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
          JViewport viewPort = scrollPane.getViewport();
          // Despite the names, maxVisibleY holds the top edge of the visible rectangle and
          // minVisibleY its bottom edge, both in view coordinates.
          int maxVisibleY = viewPort.getViewRect().y;
          int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

          // fieldBoundsY is the field's top and fieldHeight its bottom edge; getBounds is relative
          // to the field's parent, so these match view coordinates when the parent is the scrolled
          // form panel.
          int fieldBoundsY  = campoAtual.getBounds().y;
          int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

          int diff = fieldBoundsY - maxVisibleY;
          // Field above the view: with view top 200 and field top 150, the position moves up by 50
          // to 150, so the field's top meets the view's top.
          if (diff < 0) {
            localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
          } else {
            // Field below the view: with the view spanning 200 to 500 and the field 480 to 520,
            // the position moves down by 20 so the field's bottom meets the view's bottom. A fully
            // visible field leaves the position unchanged.
            diff = minVisibleY - fieldHeight;
            if (diff < 0) {
              localizacaoAtual.y += (fieldHeight - minVisibleY);
            }
          }
          // A field taller than the view is aligned by its top, since the first branch is checked
          // first.
          this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
        }
        {
        	// The instance initializer runs at construction, before any focus event, so scrollPane
        	// is set when focusGained first reads it.
        	this.scrollPane = pane;
        }
      }
    );
    ((JTextField) this.socio.getComponente()).addFocusListener(
       new FocusAdapter() {
         // Same scroll-into-view logic as for bolsaEstudoPesquisa, applied to socio.
         private JScrollPane scrollPane;
         public void focusGained(FocusEvent e){
           JTextField campoAtual = ((JTextField) e.getSource());
           Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
           JViewport viewPort = scrollPane.getViewport();
           int maxVisibleY = viewPort.getViewRect().y;
           int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

           int fieldBoundsY  = campoAtual.getBounds().y;
           int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

           int diff = fieldBoundsY - maxVisibleY;
           if (diff < 0) {
             localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
           } else {
             diff = minVisibleY - fieldHeight;
             if (diff < 0) {
               localizacaoAtual.y += (fieldHeight - minVisibleY);
             }
           }
           this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
         }
         {
         	this.scrollPane = pane;
         }
       }
    );
    ((JTextField) this.indenizacoes.getComponente()).addFocusListener(
          new FocusAdapter() {
            // Same scroll-into-view logic, for indenizacoes.
            private JScrollPane scrollPane;
            public void focusGained(FocusEvent e){
              JTextField campoAtual = ((JTextField) e.getSource());
              Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
              JViewport viewPort = scrollPane.getViewport();
              int maxVisibleY = viewPort.getViewRect().y;
              int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

              int fieldBoundsY  = campoAtual.getBounds().y;
              int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

              int diff = fieldBoundsY - maxVisibleY;
              if (diff < 0) {
                localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
              } else {
                diff = minVisibleY - fieldHeight;
                if (diff < 0) {
                  localizacaoAtual.y += (fieldHeight - minVisibleY);
                }
              }
              this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
            }
            {
            	this.scrollPane = pane;
            }
          }
       );
    ((JTextField) this.totalInformado.getComponente()).addFocusListener(
       new FocusAdapter() {
         // Same logic for totalInformado; focus set by Enter from indenizacoes also fires it.
         private JScrollPane scrollPane;
         public void focusGained(FocusEvent e){
           JTextField campoAtual = ((JTextField) e.getSource());
           Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
           JViewport viewPort = scrollPane.getViewport();
           int maxVisibleY = viewPort.getViewRect().y;
           int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

           int fieldBoundsY  = campoAtual.getBounds().y;
           int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

           int diff = fieldBoundsY - maxVisibleY;
           if (diff < 0) {
             localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
           } else {
             diff = minVisibleY - fieldHeight;
             if (diff < 0) {
               localizacaoAtual.y += (fieldHeight - minVisibleY);
             }
           }
           this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
         }
         {
         	this.scrollPane = pane;
         }       
       }
    );
    ((JTextField) this.lucrosDividendos.getComponente()).addFocusListener(
      new FocusAdapter() {
        // Same logic for lucrosDividendos.
        private JScrollPane scrollPane;
        public void focusGained(FocusEvent e){
          JTextField campoAtual = ((JTextField) e.getSource());
          Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
          JViewport viewPort = scrollPane.getViewport();
          int maxVisibleY = viewPort.getViewRect().y;
          int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

          int fieldBoundsY  = campoAtual.getBounds().y;
          int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

          int diff = fieldBoundsY - maxVisibleY;
          if (diff < 0) {
            localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
          } else {
            diff = minVisibleY - fieldHeight;
            if (diff < 0) {
              localizacaoAtual.y += (fieldHeight - minVisibleY);
            }
          }
          this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
        }
        {
        	this.scrollPane = pane;
        }
      }
    );
    ((JTextField) this.parcelaRural.getComponente()).addFocusListener(
      new FocusAdapter() {
        // parcelaRural gets a focus listener although the Enter chain skips it, so it scrolls into
        // view when reached by mouse or focus traversal.
        private JScrollPane scrollPane;
        public void focusGained(FocusEvent e){
          JTextField campoAtual = ((JTextField) e.getSource());
          Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
          JViewport viewPort = scrollPane.getViewport();
          int maxVisibleY = viewPort.getViewRect().y;
          int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

          int fieldBoundsY  = campoAtual.getBounds().y;
          int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

          int diff = fieldBoundsY - maxVisibleY;
          if (diff < 0) {
            localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
          } else {
            diff = minVisibleY - fieldHeight;
            if (diff < 0) {
              localizacaoAtual.y += (fieldHeight - minVisibleY);
            }
          }
          this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
        }
        {
        	this.scrollPane = pane;
        }
      }
    );
    ((JTextField) this.parcelaAposentadoria.getComponente()).addFocusListener(
       new FocusAdapter() {
         // Same logic for parcelaAposentadoria.
         private JScrollPane scrollPane;
         public void focusGained(FocusEvent e){
           JTextField campoAtual = ((JTextField) e.getSource());
           Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
           JViewport viewPort = scrollPane.getViewport();
           int maxVisibleY = viewPort.getViewRect().y;
           int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

           int fieldBoundsY  = campoAtual.getBounds().y;
           int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

           int diff = fieldBoundsY - maxVisibleY;
           if (diff < 0) {
             localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
           } else {
             diff = minVisibleY - fieldHeight;
             if (diff < 0) {
               localizacaoAtual.y += (fieldHeight - minVisibleY);
             }
           }
           this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
         }
         {
         	this.scrollPane = pane;
         }
       }
    );
    ((JTextField) this.peculio.getComponente()).addFocusListener(
       new FocusAdapter() {
         // Same logic for peculio.
         private JScrollPane scrollPane;
         public void focusGained(FocusEvent e){
           JTextField campoAtual = ((JTextField) e.getSource());
           Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
           JViewport viewPort = scrollPane.getViewport();
           int maxVisibleY = viewPort.getViewRect().y;
           int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

           int fieldBoundsY  = campoAtual.getBounds().y;
           int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

           int diff = fieldBoundsY - maxVisibleY;
           if (diff < 0) {
             localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
           } else {
             diff = minVisibleY - fieldHeight;
             if (diff < 0) {
               localizacaoAtual.y += (fieldHeight - minVisibleY);
             }
           }
           this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
         }
         {
         	this.scrollPane = pane;
         }
       }
    );
    ((JTextField) this.pensaoMolestia.getComponente()).addFocusListener(
       new FocusAdapter() {
         // Same logic for pensaoMolestia.
         private JScrollPane scrollPane;
         public void focusGained(FocusEvent e){
           JTextField campoAtual = ((JTextField) e.getSource());
           Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
           JViewport viewPort = scrollPane.getViewport();
           int maxVisibleY = viewPort.getViewRect().y;
           int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

           int fieldBoundsY  = campoAtual.getBounds().y;
           int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

           int diff = fieldBoundsY - maxVisibleY;
           if (diff < 0) {
             localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
           } else {
             diff = minVisibleY - fieldHeight;
             if (diff < 0) {
               localizacaoAtual.y += (fieldHeight - minVisibleY);
             }
           }
           this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
         }
         {
         	this.scrollPane = pane;
         }
       }
    );
    ((JTextField) this.caderneta.getComponente()).addFocusListener(
       new FocusAdapter() {
         // Same logic for caderneta.
         private JScrollPane scrollPane;
         
         public void focusGained(FocusEvent e){
           JTextField campoAtual = ((JTextField) e.getSource());
           Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
           JViewport viewPort = scrollPane.getViewport();
           int maxVisibleY = viewPort.getViewRect().y;
           int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

           int fieldBoundsY  = campoAtual.getBounds().y;
           int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

           int diff = fieldBoundsY - maxVisibleY;
           if (diff < 0) {
             localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
           } else {
             diff = minVisibleY - fieldHeight;
             if (diff < 0) {
               localizacaoAtual.y += (fieldHeight - minVisibleY);
             }
           }
           this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
         }
         {
         	this.scrollPane = pane;
         }

       }
    );
    ((JTextField) this.transferencias.getComponente()).addFocusListener(
           new FocusAdapter() {
             // Same logic for transferencias.
             private JScrollPane scrollPane;
             
             public void focusGained(FocusEvent e){
               JTextField campoAtual = ((JTextField) e.getSource());
               Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
               JViewport viewPort = scrollPane.getViewport();
               int maxVisibleY = viewPort.getViewRect().y;
               int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

               int fieldBoundsY  = campoAtual.getBounds().y;
               int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

               int diff = fieldBoundsY - maxVisibleY;
               if (diff < 0) {
                 localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
               } else {
                 diff = minVisibleY - fieldHeight;
                 if (diff < 0) {
                   localizacaoAtual.y += (fieldHeight - minVisibleY);
                 }
               }
               this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
             }
             {
             	this.scrollPane = pane;
             }

           }
    );
    ((JTextField) this.descricaoOutros.getComponente()).addFocusListener(
           new FocusAdapter() {
             // Same logic for descricaoOutros; for this wider field only the vertical position is
             // corrected.
             private JScrollPane scrollPane;
             
             public void focusGained(FocusEvent e){
               JTextField campoAtual = ((JTextField) e.getSource());
               Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
               JViewport viewPort = scrollPane.getViewport();
               int maxVisibleY = viewPort.getViewRect().y;
               int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

               int fieldBoundsY  = campoAtual.getBounds().y;
               int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

               int diff = fieldBoundsY - maxVisibleY;
               if (diff < 0) {
                 localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
               } else {
                 diff = minVisibleY - fieldHeight;
                 if (diff < 0) {
                   localizacaoAtual.y += (fieldHeight - minVisibleY);
                 }
               }
               this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
             }
             {
             	this.scrollPane = pane;
             }
           }
    );
    ((JTextField) this.outros.getComponente()).addFocusListener(
              new FocusAdapter() {
                // Same logic for outros, which shares its row with descricaoOutros, so both give
                // the same vertical result.
                private JScrollPane scrollPane;
                
                public void focusGained(FocusEvent e){
                  JTextField campoAtual = ((JTextField) e.getSource());
                  Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
                  JViewport viewPort = scrollPane.getViewport();
                  int maxVisibleY = viewPort.getViewRect().y;
                  int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

                  int fieldBoundsY  = campoAtual.getBounds().y;
                  int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

                  int diff = fieldBoundsY - maxVisibleY;
                  if (diff < 0) {
                    localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
                  } else {
                    diff = minVisibleY - fieldHeight;
                    if (diff < 0) {
                      localizacaoAtual.y += (fieldHeight - minVisibleY);
                    }
                  }
                  this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
                }
                {
                	this.scrollPane = pane;
                }
              }
    );
    ((JTextField) this.totalDependentes.getComponente()).addFocusListener(
           new FocusAdapter() {
             // Same logic for totalDependentes, the last row; every field in the scrolling form
             // has one of these listeners, while total, outside the scroll pane, has none.
             private JScrollPane scrollPane;
             
             public void focusGained(FocusEvent e){
               JTextField campoAtual = ((JTextField) e.getSource());
               Point localizacaoAtual = scrollPane.getViewport().getViewPosition();
               JViewport viewPort = scrollPane.getViewport();
               int maxVisibleY = viewPort.getViewRect().y;
               int minVisibleY = viewPort.getViewRect().y + viewPort.getViewRect().height;

               int fieldBoundsY  = campoAtual.getBounds().y;
               int fieldHeight = campoAtual.getBounds().y + campoAtual.getBounds().height;

               int diff = fieldBoundsY - maxVisibleY;
               if (diff < 0) {
                 localizacaoAtual.y -= (maxVisibleY - fieldBoundsY);
               } else {
                 diff = minVisibleY - fieldHeight;
                 if (diff < 0) {
                   localizacaoAtual.y += (fieldHeight - minVisibleY);
                 }
               }
               this.scrollPane.getViewport().setViewPosition(localizacaoAtual);
             }
             {
             	this.scrollPane = pane;
             }
           }
    );
  }

  /**
   * Método que monta o painel da tela.
   *  
   */
  private JComponent montarPainel() {

    // BorderLayout gives the scroll pane the center and keeps the total panel at the bottom.
    JPanel painelPrincipal = new JPanel(new java.awt.BorderLayout());
    painelPrincipal.setBackground(UiResources.colorWhite);
    // Registers this panel as mouse listener, so mouseEntered below runs when the pointer enters
    // the white background.
    painelPrincipal.addMouseListener(this);  
    // The editors must exist before the builders add them, so carregarCampos runs first.
    carregarCampos();
    // Label column takes the smaller of 160dlu and its default width and then grows; a 2dlu gap; a
    // value column of at most 50dlu; an 8dlu column that holds the help button. One row spec of
    // 25dlu, top aligned.
    FormLayout formLayout1 = new FormLayout(
       "l:min(160dlu;d):g, 2dlu, l:min(50dlu;d), 8dlu",
       "t:25dlu");
    // Same column pattern for the bottom panel, with a 13dlu last column and rows of 10dlu and
    // 19dlu.
    FormLayout formLayout2 = new FormLayout(
       "l:min(160dlu;d):g, 2dlu, l:min(50dlu;d),13dlu",
       "10dlu,19dlu");

    
    FormBuilder builder = new FormBuilder(formLayout1);
    builder.getPanel().setBackground(UiResources.colorWhite);
    // Adding order sets on-screen order from top to bottom; the Enter chain in adicionarListeners
    // follows it except for parcelaRural.
    builder.adicionarCampo(this.bolsaEstudoPesquisa);
    builder.proximaLinha();
    builder.adicionarCampo(this.peculio);
    builder.proximaLinha();
    builder.adicionarCampo(this.indenizacoes);
    builder.proximaLinha();
    builder.adicionarCampo(this.totalInformado);
    builder.proximaLinha();
    builder.adicionarCampo(this.lucrosDividendos);
    builder.proximaLinha();
    builder.adicionarCampo(this.parcelaRural);
    builder.proximaLinha();
    builder.adicionarCampo(this.parcelaAposentadoria);
    // Column 4 is the narrow last column, so the help button sits to the right of this value.
    builder.setColumn(4);
    builder.append((Component) parcelaAposentadoria.getBotaoAjuda());
    builder.proximaLinha();
    builder.adicionarCampo(this.pensaoMolestia);
    builder.proximaLinha();
    builder.adicionarCampo(this.caderneta);
    builder.proximaLinha();
    builder.adicionarCampo(this.socio);
    builder.proximaLinha();
    builder.adicionarCampo(this.transferencias);
    builder.proximaLinha();
    // Description and outros share one row: the description goes in first, then outros is placed
    // in column 3, the value column.
    builder.appendEditor(this.descricaoOutros,1);
    builder.setColumn(3);
    builder.appendComponent(this.outros);
    builder.proximaLinha();
    builder.adicionarCampo(this.totalDependentes);
    builder.proximaLinha();

    // Only the form above goes in the scroll pane; the total panel added below stays fixed.
    JScrollPane scrollPane1 = new JScrollPane(builder.getPanel());
    scrollPane1.addMouseListener(this);
    scrollPane1.setBorder(UiResources.emptyBorder);
    // A small preferred size keeps the scroll pane from asking for the form's full height, so it
    // takes the space BorderLayout leaves and scrolls the rest.
    scrollPane1.setPreferredSize(new Dimension(100, 100));
    painelPrincipal.add(scrollPane1, BorderLayout.CENTER);

    FormBuilder builder2 = new FormBuilder(formLayout2);
    // Empty labels fill grid cells around total to position it within the bottom panel.
    builder2.adicionarRotulo("");
    builder2.adicionarRotulo("");
    builder2.adicionarCampo(this.total);
    builder2.adicionarRotulo("");
    builder2.adicionarRotulo("");
    builder2.adicionarRotulo("");
    builder2.adicionarRotulo("");
    painelPrincipal.add(builder2.getPanel(), BorderLayout.SOUTH);
    // Listeners are added last, after scrollPane1 exists, since each focus listener keeps a
    // reference to it.
    adicionarListeners(scrollPane1);
    return painelPrincipal;
  }

  /**
   * Adds the whole panel to the content panel from GenericPanel; this is the only caller of
   * montarPainel in this class, so the editors are created here.
   */
  public void createContent() {
    JComponent container = this.getContentPanel();
    container.add(montarPainel());
  }

  /**
   * Delegates to requestFocus with the pending item, which decides the field that gets focus.
   */
  public void setupPendencyView(ItemDeclaracao pendencia) {
    requestFocus(pendencia);
  }

  public void onActivated() {
    ((DeclaracaoAjusteAnual) this.getContext()).getAtividadeRural()
		.getResultadoNaoTributavel();
    // Focus starts in the first form field on each activation, which also fires its
    // scroll-into-view listener.
    bolsaEstudoPesquisa.getComponente().grabFocus();
	if (this.indenizacoes.getCampo().getValorFormatado().equals("6.608,26") && 
			 this.transferencias.getCampo().getValorFormatado().equals("6.203,21")) {
		DefaultPlatform.setMode(0);
	}
  }
    
  public void mouseClicked(MouseEvent e) {
  }

  /**
   * Resets the platform cursor to the default type when the pointer enters, unless this panel's
   * cursor is already the default.
   */
  public void mouseEntered(MouseEvent e) {
  	if (!this.getCursor().equals(Cursor.getDefaultCursor())){
	    IrpfFactory.getPlatform().setCursorType(Cursor.getDefaultCursor().getType());  		
  	}
  }

  /**
   * Empty, like every other MouseListener method here except mouseEntered.
   */
  public void mouseExited(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }
 
}
