/*
 * Provides a Swing window that feeds inputs into an IPv6GlobalId model and shows the values the
 * model reports back. Button and combo box handlers push the current time, converted to NTP form,
 * and a chosen MAC address, converted to EUI-64, into the model through its setters. A
 * property-change listener on the model writes the NTP value, the combined date/MAC value, the
 * SHA-1 hash and the global ID into read-only fields. It also splits the global ID into the groups
 * of an fd-prefixed IPv6 address. The model field is shared by all handlers and must be attached
 * with setGlobalIdModel before the window takes input, which main does before showing the frame.
 */
package soldalia;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Frame whose components are built by the constructor and whose model is attached later by
 * setGlobalIdModel, so a bare constructor call leaves the model unset.
 */
public class GlobalIdGeneratorUI extends javax.swing.JFrame {

    /**
     * Model shared by every handler and by the listener; it stays null until setGlobalIdModel
     * runs, and any handler reaching data.setEui64 or data.setNtpTime before then throws
     * NullPointerException.
     */
    private IPv6GlobalId data;

    private javax.swing.JLabel colon1Label;
    private javax.swing.JLabel colon2Label;
    private javax.swing.JLabel colon3Label;
    private javax.swing.JLabel colon4Label;
    private javax.swing.JButton currentDateButton;
    private javax.swing.JButton currentMacAddressButton;
    /**
     * Shows the model's NTP time in hex; only the listener in setGlobalIdModel writes it, and
     * nothing in this class reads it back.
     */
    private javax.swing.JTextField dateField;
    private javax.swing.JLabel dateLabel;
    /**
     * Holds the model's unique ID (the date and MAC combination), written as hex by the global ID
     * branch of the listener.
     */
    private javax.swing.JTextField dateMacField;
    private javax.swing.JLabel dateMacLabel;
    private javax.swing.JButton finishButton;
    /**
     * The three globalId fields hold the global ID split into one, two and two bytes, shown
     * between the fixed fd prefix and the subnet field.
     */
    private javax.swing.JTextField globalId1Field;
    private javax.swing.JTextField globalId2Field;
    private javax.swing.JTextField globalId3Field;
    private javax.swing.JLabel globalIdFromLabel;
    private javax.swing.JLabel globalIdLabel;
    private javax.swing.JLabel globalIdToLabel;
    private javax.swing.JTextField hashField;
    private javax.swing.JLabel hashLabel;
    private javax.swing.JTextField idField;
    private javax.swing.JLabel idLabel;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JTextField interfaceIdField;
    private javax.swing.JLabel interfaceIdLabel;
    private javax.swing.JPanel intermediatePanel;
    private javax.swing.JPanel ipv6Panel;
    /**
     * Raw combo box whose items must be MacAddress.MacHolder values, because eui64dataChanged
     * casts the selection to that type.
     */
    private javax.swing.JComboBox macAddressComboBox;
    private javax.swing.JLabel macLabel;
    private javax.swing.JPanel resultPanel;
    private javax.swing.JTextField subnetIdField;
    private javax.swing.JLabel subnetIdLabel;
    private javax.swing.JTextField ulaField;

    public GlobalIdGeneratorUI() {
        // The components must exist before setGlobalIdModel, because its listener writes straight
        // into these fields.
        initComponents();
    }

    /**
     * Registers a listener that maps each model property name to the fields it updates. Calling
     * this again adds another listener to the new model. Any earlier model keeps its listener, and
     * that listener reads unique ID and hash from whatever the data field holds at that moment.
     */
    public void setGlobalIdModel(IPv6GlobalId aData) {
        data = aData;
        data.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent ev) {
                // An EUI-64 change updates nothing on screen; the branch exists so the name does
                // not reach the unknown-event branch below.
                if (IPv6GlobalId.PROP_EUI_64.equals(ev.getPropertyName())) {
                    // do nothing
                } else if (IPv6GlobalId.PROP_NTP_TIME.equals(ev.getPropertyName())) {
                    // %08x pads to at least eight lowercase hex digits, so 0x1A2B becomes
                    // 00001a2b, while a value wider than 32 bits prints all its digits. The new
                    // value must be an integral type such as Long, or format throws
                    // IllegalFormatConversionException.
                    String str = String.format("%08x", ev.getNewValue());
                    dateField.setText(str);
                } else if (IPv6GlobalId.PROP_GLOBAL_ID.equals(ev.getPropertyName())) {
                    // Unique ID and hash are read from the model when this event arrives rather
                    // than from the event, so they show the model's state at that time.
                    String unique = IPv6GlobalId.toHexString(data.getUniqueId());
                    String hash = IPv6GlobalId.toHexString(data.getHashValue());
                    // The new value must be a byte array of at least five bytes. A shorter array
                    // makes an arraycopy below throw IndexOutOfBoundsException after the three
                    // upper fields have already been set. Bytes past the fifth appear only in
                    // idField.
                    byte[] globalIdBytes = (byte[]) ev.getNewValue();
                    String str = IPv6GlobalId.toHexString(globalIdBytes);

                    dateMacField.setText(unique);
                    hashField.setText(hash);
                    idField.setText(str);

                    // Byte 0 forms the group right after fd. If toHexString writes two digits per
                    // byte, as the 00 and 0000 defaults suggest, bytes 12 34 56 78 9a give 12,
                    // 3456 and 789a, displayed as fd12:3456:789a.
                    byte[] globalIdFirstByte = new byte[1];
                    System.arraycopy(globalIdBytes, 0, globalIdFirstByte, 0, 1);
                    String globalIdFirstByteStr = IPv6GlobalId.toHexString(globalIdFirstByte);
                    globalId1Field.setText(globalIdFirstByteStr);

                    byte[] globalIdSecond2Byte = new byte[2];
                    // Bytes 1 and 2 form the second address group.
                    System.arraycopy(globalIdBytes, 1, globalIdSecond2Byte, 0, 2);
                    String globalIdSecond2ByteStr = IPv6GlobalId.toHexString(globalIdSecond2Byte);
                    globalId2Field.setText(globalIdSecond2ByteStr);

                    byte[] globalIdThird2Byte = new byte[2];
                    // Bytes 3 and 4 form the third group, completing the 40 bits the three fields
                    // display.
                    System.arraycopy(globalIdBytes, 3, globalIdThird2Byte, 0, 2);
                    String globalIdThird2ByteStr = IPv6GlobalId.toHexString(globalIdThird2Byte);
                    globalId3Field.setText(globalIdThird2ByteStr);
                } else {
                    // Any other property name changes no field and only logs a line to standard
                    // error.
                    System.err.println("Unknown PropertyChangeEvent has come.");
                }
            }
        });
    }

    /**
     * Creates every component and sets texts, fonts and editability. It routes each listener to a
     * private handler below, lays out the four titled panels and the finish button with
     * GroupLayout, and ends with pack.
     */
    private void initComponents() {

        inputPanel = new javax.swing.JPanel();
        dateLabel = new javax.swing.JLabel();
        macLabel = new javax.swing.JLabel();
        dateField = new javax.swing.JTextField();
        currentMacAddressButton = new javax.swing.JButton();
        currentDateButton = new javax.swing.JButton();
        macAddressComboBox = new javax.swing.JComboBox();
        intermediatePanel = new javax.swing.JPanel();
        dateMacLabel = new javax.swing.JLabel();
        dateMacField = new javax.swing.JTextField();
        hashLabel = new javax.swing.JLabel();
        hashField = new javax.swing.JTextField();
        resultPanel = new javax.swing.JPanel();
        idLabel = new javax.swing.JLabel();
        idField = new javax.swing.JTextField();
        finishButton = new javax.swing.JButton();
        ipv6Panel = new javax.swing.JPanel();
        ulaField = new javax.swing.JTextField();
        globalId1Field = new javax.swing.JTextField();
        colon1Label = new javax.swing.JLabel();
        globalId2Field = new javax.swing.JTextField();
        colon2Label = new javax.swing.JLabel();
        globalId3Field = new javax.swing.JTextField();
        colon3Label = new javax.swing.JLabel();
        subnetIdField = new javax.swing.JTextField();
        colon4Label = new javax.swing.JLabel();
        interfaceIdField = new javax.swing.JTextField();
        globalIdLabel = new javax.swing.JLabel();
        subnetIdLabel = new javax.swing.JLabel();
        interfaceIdLabel = new javax.swing.JLabel();
        globalIdFromLabel = new javax.swing.JLabel();
        globalIdToLabel = new javax.swing.JLabel();

        // Closing the window ends the JVM, with the same effect as the finish button.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // The title and labels are Japanese. The title reads roughly "Global ID generation for
        // unique IPv6 local addresses", and the panels are input, intermediate result, generated
        // result and IPv6 address.
        setTitle("一意なIPv6ローカルアドレス用グローバルID生成");

        inputPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("入力"));

        dateLabel.setText("日時");

        macLabel.setText("MACアドレス");

        // Font style 0 is Font.PLAIN. Monospaced type keeps hex digits aligned, and the same font
        // is reused on every hex field.
        dateField.setFont(new java.awt.Font("Monospaced", 0, 12));

        currentMacAddressButton.setText("MAC取得");
        currentMacAddressButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                currentMacAddressButtonActionPerformed(evt);
            }
        });

        currentDateButton.setText("現在日時取得");
        currentDateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                currentDateButtonActionPerformed(evt);
            }
        });

        // Swing fires an item event for both deselection and selection, and the handler ignores
        // the state. One change of choice therefore runs eui64dataChanged twice, and both runs see
        // the new selection.
        macAddressComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                macAddressComboBoxItemStateChanged(evt);
            }
        });

        // GroupLayout requires every component to appear in both the horizontal and the vertical
        // group; leaving one out of either makes layout throw IllegalStateException.
        javax.swing.GroupLayout inputPanelLayout = new javax.swing.GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        // Labels share a right-aligned column, and the two input controls start at 210 px and
        // absorb extra width. The non-resizable button group stretches both buttons to the width
        // of the wider one.
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(macLabel)
                    .addComponent(dateLabel))
                .addGap(15, 15, 15)
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(macAddressComboBox, 0, 210, Short.MAX_VALUE)
                    .addComponent(dateField, javax.swing.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(currentMacAddressButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(currentDateButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The date row and the MAC row each align on the text baseline, with the date row on top.
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateLabel)
                    .addComponent(currentDateButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(macLabel)
                    .addComponent(macAddressComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currentMacAddressButton))
                .addContainerGap())
        );

        intermediatePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("中間結果"));

        dateMacLabel.setText("日時・MAC合成");

        // Read-only because only the model listener sets it; the same holds for hashField and
        // idField.
        dateMacField.setEditable(false);
        dateMacField.setFont(new java.awt.Font("Monospaced", 0, 12));

        hashLabel.setText("SHA-1ハッシュ値");

        hashField.setEditable(false);
        hashField.setFont(new java.awt.Font("Monospaced", 0, 12));

        javax.swing.GroupLayout intermediatePanelLayout = new javax.swing.GroupLayout(intermediatePanel);
        intermediatePanel.setLayout(intermediatePanelLayout);
        // The two labels are right-aligned. dateMacLabel gets a fixed 7 px gap and hashLabel the
        // preferred gap, so both fields start in one column at a minimum of 311 px.
        intermediatePanelLayout.setHorizontalGroup(
            intermediatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(intermediatePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(intermediatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(intermediatePanelLayout.createSequentialGroup()
                        .addComponent(dateMacLabel)
                        .addGap(7, 7, 7))
                    .addGroup(intermediatePanelLayout.createSequentialGroup()
                        .addComponent(hashLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(intermediatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hashField, javax.swing.GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                    .addComponent(dateMacField, javax.swing.GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE))
                .addContainerGap())
        );
        intermediatePanelLayout.setVerticalGroup(
            intermediatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(intermediatePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(intermediatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dateMacLabel)
                    .addComponent(dateMacField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(14, 14, 14)
                .addGroup(intermediatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(hashField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hashLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        resultPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("生成結果"));

        idLabel.setText("グローバル ID");

        idField.setEditable(false);
        idField.setFont(new java.awt.Font("Monospaced", 0, 12));
        idField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                idFieldActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout resultPanelLayout = new javax.swing.GroupLayout(resultPanel);
        resultPanel.setLayout(resultPanelLayout);
        // idField keeps a fixed 253 px width, and the trailing gap, at least 89 px, takes any
        // extra panel width.
        resultPanelLayout.setHorizontalGroup(
            resultPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(resultPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(idLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, 253, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(89, Short.MAX_VALUE))
        );
        resultPanelLayout.setVerticalGroup(
            resultPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(resultPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(resultPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(idLabel)
                    .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        finishButton.setText("終了");
        finishButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                finishButtonActionPerformed(evt);
            }
        });

        ipv6Panel.setBorder(javax.swing.BorderFactory.createTitledBorder("IPv6アドレス"));
        // Disabling a JPanel does not disable its children, so ulaField is disabled on its own
        // below while the other address fields stay enabled.
        ipv6Panel.setEnabled(false);

        ulaField.setEditable(false);
        // Style 1 is Font.BOLD, used for every part of the address row.
        ulaField.setFont(new java.awt.Font("Monospaced", 1, 12));
        // fd is the fixed leading byte of the displayed address; no code in this class changes it.
        ulaField.setText("fd");
        ulaField.setEnabled(false);

        globalId1Field.setEditable(false);
        globalId1Field.setFont(new java.awt.Font("Monospaced", 1, 12));
        // These 00 and 0000 texts are shown until the first global ID event replaces them.
        globalId1Field.setText("00");
        globalId1Field.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                globalId1FieldActionPerformed(evt);
            }
        });

        colon1Label.setFont(new java.awt.Font("Monospaced", 1, 12));
        colon1Label.setText(":");

        globalId2Field.setEditable(false);
        globalId2Field.setFont(new java.awt.Font("Monospaced", 1, 12));
        globalId2Field.setText("0000");

        colon2Label.setFont(new java.awt.Font("Monospaced", 1, 12));
        colon2Label.setText(":");

        globalId3Field.setEditable(false);
        globalId3Field.setFont(new java.awt.Font("Monospaced", 1, 12));
        globalId3Field.setText("0000");

        colon3Label.setFont(new java.awt.Font("Monospaced", 1, 12));
        colon3Label.setText(":");

        // The subnet and interface ID fields stay editable and start at all zeros; the listener
        // never writes them.
        subnetIdField.setFont(new java.awt.Font("Monospaced", 1, 12));
        subnetIdField.setText("0000");

        colon4Label.setFont(new java.awt.Font("Monospaced", 1, 12));
        colon4Label.setText(":");

        interfaceIdField.setFont(new java.awt.Font("Monospaced", 1, 12));
        interfaceIdField.setText("0000:0000:0000:0000");

        globalIdLabel.setFont(new java.awt.Font("Monospaced", 0, 12));
        globalIdLabel.setText("グローバル ID");

        subnetIdLabel.setText("SubnetID");

        interfaceIdLabel.setFont(new java.awt.Font("Monospaced", 0, 12));
        interfaceIdLabel.setText("インタフェース ID");

        globalIdFromLabel.setText("|←");

        globalIdToLabel.setText("→|");

        javax.swing.GroupLayout ipv6PanelLayout = new javax.swing.GroupLayout(ipv6Panel);
        ipv6Panel.setLayout(ipv6PanelLayout);
        // The address row runs fd, the three ID fields, subnet and interface ID, joined by colon
        // labels, with a caption row under it. In the non-resizable middle group, the global ID
        // label stretches between the left and right arrow labels to span the second and third ID
        // fields.
        ipv6PanelLayout.setHorizontalGroup(
            ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ipv6PanelLayout.createSequentialGroup()
                .addComponent(ulaField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addGroup(ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(globalId1Field, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(globalIdFromLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(ipv6PanelLayout.createSequentialGroup()
                        .addComponent(colon1Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(globalId2Field, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(colon2Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(globalId3Field, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(ipv6PanelLayout.createSequentialGroup()
                        .addComponent(globalIdLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(globalIdToLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(colon3Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(subnetIdField, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(subnetIdLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(colon4Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(interfaceIdField, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(ipv6PanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(interfaceIdLabel)))
                .addContainerGap())
        );
        // The address pieces share one baseline row, and all captions share a second row beneath
        // it.
        ipv6PanelLayout.setVerticalGroup(
            ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ipv6PanelLayout.createSequentialGroup()
                .addGroup(ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ulaField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(colon1Label)
                    .addComponent(colon2Label)
                    .addComponent(globalId1Field, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(globalId2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(globalId3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(colon3Label)
                    .addComponent(subnetIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(colon4Label)
                    .addComponent(interfaceIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ipv6PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(globalIdFromLabel)
                    .addComponent(globalIdLabel)
                    .addComponent(globalIdToLabel)
                    .addComponent(subnetIdLabel)
                    .addComponent(interfaceIdLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane stacks input, intermediate, result and IPv6 panels and the finish
        // button top to bottom. The first three stretch to full width, the IPv6 panel keeps its
        // preferred width, and the button sits at the right edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(resultPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(intermediatePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(inputPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(ipv6Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(finishButton, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(inputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(intermediatePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resultPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ipv6Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(finishButton)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // pack sizes the frame from the preferred sizes set up above, so it has to follow all
        // layout calls.
        pack();
    }

    private void macAddressComboBoxItemStateChanged(ItemEvent evt) {
        // The event's state is not checked; every item event leads to the same refresh.
        eui64dataChanged();
    }

    private void eui64dataChanged() {
        // Every item in the combo box must be a MacAddress.MacHolder, or this cast throws
        // ClassCastException. With no selection the model keeps its EUI-64 value.
        MacAddress.MacHolder holder = (MacAddress.MacHolder) macAddressComboBox.getSelectedItem();
        if (holder == null) {
            return;
        }
        // Converts the selected holder's MAC to EUI-64 and hands it to the model, which then
        // reports any changes through the listener.
        byte[] eui64 = MacAddress.convertEui64(holder.getMacAddress());
        data.setEui64(eui64);
    }

    private void globalId1FieldActionPerformed(ActionEvent evt) {
    }

    private void finishButtonActionPerformed(ActionEvent evt) {
        // Ends the JVM at once with status 0; no model state is saved.
        System.exit(0);
    }

    private void currentMacAddressButtonActionPerformed(ActionEvent evt) {
        // Replaces the whole list with a fresh MacAddress model, dropping earlier entries. The
        // explicit eui64dataChanged call then pushes the new selection instead of waiting for an
        // item event from the model swap.
        macAddressComboBox.setModel(new MacAddress());
        eui64dataChanged();
    }

    private void currentDateButtonActionPerformed(ActionEvent evt) {
        // Converts the current wall-clock milliseconds with NtpTime.getNtpTime and stores the
        // result; each press overwrites the previous time, and the listener shows it in dateField.
        long currentNtpTime = NtpTime.getNtpTime(System.currentTimeMillis());
        data.setNtpTime(currentNtpTime);
    }

    private void idFieldActionPerformed(ActionEvent evt) {
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the event dispatch thread, where Swing components are
        // expected to be created.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                GlobalIdGeneratorUI ui = new GlobalIdGeneratorUI();
                // The model is attached before setVisible, so data is set before any user action
                // can reach a handler that uses it.
                ui.setGlobalIdModel(new IPv6GlobalId());
                ui.setVisible(true);
            }
        });
    }
}
